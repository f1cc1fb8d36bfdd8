/*
 * Sets a LeadActionsActivity's viewModelFactory to the ViewModelFactory from
 * injectorFactoryProvider; no other field is touched.
 */
package app.di;

import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions.LeadActionsActivity;
import viewmodel.ViewModelFactory;

final class LeadActionsActivityInjector implements dagger.android.AndroidInjector {
    private final AppComponent component;

    LeadActionsActivityInjector(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    /**
     * The value is cast, so a binding of another type throws ClassCastException when the activity
     * is injected.
     */
    @Override
    public void inject(Object object) {
        ((LeadActionsActivity)object).viewModelFactory = (ViewModelFactory) component.injectorFactoryProvider.get();
    }
}
