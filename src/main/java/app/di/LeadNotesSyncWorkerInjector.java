package app.di;

import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadNotesSyncWorker;

/**
 * Gives a lead notes sync worker its remote and local lead data sources, both built from the shared
 * component.
 */
final class LeadNotesSyncWorkerInjector implements dagger.android.AndroidInjector {
    private final AppComponent component;

    LeadNotesSyncWorkerInjector(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public void inject(Object object) {
        LeadNotesSyncWorker worker = (LeadNotesSyncWorker)object;
        worker.remoteDS = AppComponent.leadRemoteDataSource(this.component);
        worker.localDS = AppComponent.leadDataSource(this.component);
    }
}
