package app.di;

import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadTagsSyncWorker;

/**
 * Fills a lead tags sync worker's two data-source fields, creating a fresh instance of each on
 * every call.
 */
final class LeadTagsSyncWorkerInjector implements dagger.android.AndroidInjector {
    private final AppComponent component;

    LeadTagsSyncWorkerInjector(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public void inject(Object object) {
        LeadTagsSyncWorker leadTagsSyncWorker = (LeadTagsSyncWorker)object;
        leadTagsSyncWorker.remoteDataSource = AppComponent.newRemoteDataSource(this.component);
        // The field named localDataSource is filled from newNetworkDataSource; both sources come
        // from the same component.
        leadTagsSyncWorker.localDataSource = AppComponent.newNetworkDataSource(this.component);
    }
}
