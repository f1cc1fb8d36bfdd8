package app.di;

import com.velnevio.mydefaultpname.home.BrickWallActivity;
import viewmodel.ViewModelFactory;

/**
 * Gives the home tile wall activity its view model factory, taken from the provider on the shared
 * component.
 */
final class BrickWallActivityInjector implements dagger.android.AndroidInjector {
    private final AppComponent component;

    BrickWallActivityInjector(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public void inject(Object object) {
        ((BrickWallActivity)object).dataStore = (ViewModelFactory) component.injectorFactoryProvider.get();
    }
}
