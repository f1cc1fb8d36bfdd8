/*
 * Gives a LeadTagsSyncWorker its remoteDS and localDS from the static AppComponent data source
 * helpers.
 */
package app.di;

import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadTagsSyncWorker;

final class LeadTagsSyncWorkerInjector implements dagger.android.AndroidInjector {
    private final AppComponent component;

    LeadTagsSyncWorkerInjector(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public void inject(Object object) {
        // A non-LeadTagsSyncWorker argument fails the cast with ClassCastException before any
        // field is assigned.
        LeadTagsSyncWorker leadTagsSyncWorker = (LeadTagsSyncWorker)object;
        leadTagsSyncWorker.remoteDS = AppComponent.leadRemoteDataSource(this.component);
        // Both sources come from the same component.
        leadTagsSyncWorker.localDS = AppComponent.leadDataSource(this.component);
    }
}
