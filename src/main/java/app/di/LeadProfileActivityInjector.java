package app.di;

import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.LeadProfileActivity;
import viewmodel.ViewModelFactory;

/**
 * Gives the lead profile activity its view model factory, taken from the provider on the shared
 * component.
 */
final class LeadProfileActivityInjector implements dagger.android.AndroidInjector {
    private final AppComponent component;

    LeadProfileActivityInjector(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public void inject(Object object) {
        ((LeadProfileActivity)object).viewModelFactory = (ViewModelFactory) component.injectorFactoryProvider.get();
    }
}
