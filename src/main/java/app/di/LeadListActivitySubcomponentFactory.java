package app.di;

import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListActivity;

/**
 * Builds the injector for the lead list activity; every injector it returns shares the one application
 * component.
 */
final class LeadListActivitySubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    private final AppComponent component;

    LeadListActivitySubcomponentFactory(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public dagger.android.AndroidInjector create(Object object) {
        ((LeadListActivity)object).getClass();
        // The cast throws ClassCastException for any other type and getClass throws
        // NullPointerException for null.
        return new LeadListActivityInjector(this.component);
    }
}
