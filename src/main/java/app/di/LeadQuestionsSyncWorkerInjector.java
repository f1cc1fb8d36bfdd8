package app.di;

import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadQuestionsSyncWorker;

/**
 * Fills a lead questions sync worker's two data-source fields, creating a fresh instance of each
 * on every call.
 */
final class LeadQuestionsSyncWorkerInjector implements dagger.android.AndroidInjector {
    private final AppComponent component;

    LeadQuestionsSyncWorkerInjector(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public void inject(Object object) {
        LeadQuestionsSyncWorker leadQuestionsSyncWorker = (LeadQuestionsSyncWorker)object;
        leadQuestionsSyncWorker.remoteDataSource = AppComponent.newRemoteDataSource(this.component);
        // The field named localDataSource is filled from newNetworkDataSource; both sources come
        // from the same component.
        leadQuestionsSyncWorker.localDataSource = AppComponent.newNetworkDataSource(this.component);
    }
}
