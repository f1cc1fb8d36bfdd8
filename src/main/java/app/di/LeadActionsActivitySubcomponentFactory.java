/*
 * Makes a LeadActionsActivityInjector for the stored component; SwitchingProvider id 6 yields this
 * factory.
 */
package app.di;

import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions.LeadActionsActivity;

final class LeadActionsActivitySubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    private final AppComponent component;

    LeadActionsActivitySubcomponentFactory(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    /**
     * The cast plus getClass rejects null and non-LeadActionsActivity input, and the activity
     * itself is not retained.
     */
    @Override
    public dagger.android.AndroidInjector create(Object object) {
        ((LeadActionsActivity)object).getClass();
        return new LeadActionsActivityInjector(this.component);
    }
}
