/*
 * Sets only the viewModelFactory of a LeadSettingsActivity, from injectorFactoryProvider cast to
 * ViewModelFactory.
 */
package app.di;

import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.settings.LeadSettingsActivity;
import viewmodel.ViewModelFactory;

final class LeadSettingsActivityInjector implements dagger.android.AndroidInjector {
    private final AppComponent component;

    LeadSettingsActivityInjector(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    /**
     * Wrong argument types, or a binding that is not a ViewModelFactory, throw ClassCastException
     * here.
     */
    @Override
    public void inject(Object object) {
        ((LeadSettingsActivity)object).viewModelFactory = (ViewModelFactory) component.injectorFactoryProvider.get();
    }
}
