package app.di;

import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadNotesSyncWorker;

/**
 * Builds the injector for a lead notes sync worker; every injector it returns shares the one application
 * component.
 */
final class LeadNotesSyncWorkerSubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    private final AppComponent component;

    LeadNotesSyncWorkerSubcomponentFactory(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public dagger.android.AndroidInjector create(Object object) {
        ((LeadNotesSyncWorker)object).getClass();
        // The cast throws ClassCastException for any other type and getClass throws
        // NullPointerException for null.
        return new LeadNotesSyncWorkerInjector(this.component);
    }
}
