/*
 * Creates a LeadSettingsActivityInjector on the component; SwitchingProvider id 1 built with a
 * component returns this factory.
 */
package app.di;

import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.settings.LeadSettingsActivity;

final class LeadSettingsActivitySubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    private final AppComponent component;

    LeadSettingsActivitySubcomponentFactory(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    /**
     * The cast and getClass call only validate the argument, so null and other types throw.
     */
    @Override
    public dagger.android.AndroidInjector create(Object object) {
        ((LeadSettingsActivity)object).getClass();
        return new LeadSettingsActivityInjector(this.component);
    }
}
