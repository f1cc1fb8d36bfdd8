/*
 * Fills a LeadRatingSyncWorker's remoteDS and localDS using the static helpers on AppComponent
 * that take the component.
 */
package app.di;

import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadRatingSyncWorker;

final class LeadRatingSyncWorkerInjector implements dagger.android.AndroidInjector {
    private final AppComponent component;

    LeadRatingSyncWorkerInjector(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public void inject(Object object) {
        // The cast throws ClassCastException for any other worker class; remoteDS is set first,
        // then localDS.
        LeadRatingSyncWorker leadRatingSyncWorker = (LeadRatingSyncWorker)object;
        leadRatingSyncWorker.remoteDS = AppComponent.leadRemoteDataSource(this.component);
        // Both sources come from the same component.
        leadRatingSyncWorker.localDS = AppComponent.leadDataSource(this.component);
    }
}
