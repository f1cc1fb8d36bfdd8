/*
 * Injects a LeadScannedSyncWorker with remote and local data sources fetched through
 * AppComponent.leadRemoteDataSource and AppComponent.leadDataSource.
 */
package app.di;

import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadScannedSyncWorker;

final class LeadScannedSyncWorkerInjector implements dagger.android.AndroidInjector {
    private final AppComponent component;

    LeadScannedSyncWorkerInjector(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public void inject(Object object) {
        // Only LeadScannedSyncWorker is accepted; other types fail this cast before either field
        // is written.
        LeadScannedSyncWorker leadScannedSyncWorker = (LeadScannedSyncWorker)object;
        leadScannedSyncWorker.remoteDS = AppComponent.leadRemoteDataSource(this.component);
        // Both sources come from the same component.
        leadScannedSyncWorker.localDS = AppComponent.leadDataSource(this.component);
    }
}
