/*
 * Injects only the viewModelFactory of an LmsHomeActivity, from injectorFactoryProvider cast to
 * ViewModelFactory.
 */
package app.di;

import com.velnevio.mydefaultpname.architecture.ui.feature.lms.home.LmsHomeActivity;
import viewmodel.ViewModelFactory;

final class LmsHomeActivityInjector implements dagger.android.AndroidInjector {
    private final AppComponent component;

    LmsHomeActivityInjector(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    /**
     * A binding that is not a ViewModelFactory throws ClassCastException at injection.
     */
    @Override
    public void inject(Object object) {
        ((LmsHomeActivity)object).viewModelFactory = (ViewModelFactory) component.injectorFactoryProvider.get();
    }
}
