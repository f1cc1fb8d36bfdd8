/*
 * Gives a LeadProfileSyncWorker its remote and local data sources, each obtained through static
 * AppComponent helpers that take the component.
 */
package app.di;

import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadProfileSyncWorker;

final class LeadProfileSyncWorkerInjector implements dagger.android.AndroidInjector {
    private final AppComponent component;

    LeadProfileSyncWorkerInjector(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public void inject(Object object) {
        LeadProfileSyncWorker leadProfileSyncWorker = (LeadProfileSyncWorker)object;
        // remoteDS is assigned before localDS, and this class sets no other field on the worker.
        leadProfileSyncWorker.remoteDS = AppComponent.leadRemoteDataSource(this.component);
        // Both sources come from the same component.
        leadProfileSyncWorker.localDS = AppComponent.leadDataSource(this.component);
    }
}
