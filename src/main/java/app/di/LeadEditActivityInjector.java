package app.di;

import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit.LeadEditActivity;
import viewmodel.ViewModelFactory;

/**
 * Gives the lead edit activity its view model factory, taken from the provider on the shared
 * component.
 */
final class LeadEditActivityInjector implements dagger.android.AndroidInjector {
    private final AppComponent component;

    LeadEditActivityInjector(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public void inject(Object object) {
        ((LeadEditActivity)object).viewModelFactory = (ViewModelFactory) component.injectorFactoryProvider.get();
    }
}
