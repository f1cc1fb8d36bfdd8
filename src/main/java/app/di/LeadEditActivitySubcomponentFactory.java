package app.di;

import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit.LeadEditActivity;

/**
 * Builds the injector for the lead edit activity; every injector it returns shares the one application
 * component.
 */
final class LeadEditActivitySubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    private final AppComponent component;

    LeadEditActivitySubcomponentFactory(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public dagger.android.AndroidInjector create(Object object) {
        ((LeadEditActivity)object).getClass();
        // The cast throws ClassCastException for any other type and getClass throws
        // NullPointerException for null.
        return new LeadEditActivityInjector(this.component);
    }
}
