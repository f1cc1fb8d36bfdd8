package app.di;

import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadProfileSyncWorker;

/**
 * Builds the injector for a lead profile sync worker; every injector it returns shares the one application
 * component.
 */
final class LeadProfileSyncWorkerSubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    private final AppComponent component;

    LeadProfileSyncWorkerSubcomponentFactory(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public dagger.android.AndroidInjector create(Object object) {
        ((LeadProfileSyncWorker)object).getClass();
        // The cast throws ClassCastException for any other type and getClass throws
        // NullPointerException for null.
        return new LeadProfileSyncWorkerInjector(this.component);
    }
}
