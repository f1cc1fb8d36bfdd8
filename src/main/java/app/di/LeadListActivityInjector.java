package app.di;

import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListActivity;
import viewmodel.ViewModelFactory;

/**
 * Gives the lead list activity its view model factory, taken from the provider on the shared
 * component.
 */
final class LeadListActivityInjector implements dagger.android.AndroidInjector {
    private final AppComponent component;

    LeadListActivityInjector(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public void inject(Object object) {
        ((LeadListActivity)object).viewModelFactory = (ViewModelFactory) component.injectorFactoryProvider.get();
    }
}
