/*
 * Wires a LeadQuestionsSyncWorker's remoteDS and localDS from the static AppComponent lead data
 * source helpers, as the profile, rating, scanned and tags worker injectors do.
 */
package app.di;

import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadQuestionsSyncWorker;

final class LeadQuestionsSyncWorkerInjector implements dagger.android.AndroidInjector {
    private final AppComponent component;

    LeadQuestionsSyncWorkerInjector(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public void inject(Object object) {
        // Casting an object of another worker type throws ClassCastException.
        LeadQuestionsSyncWorker leadQuestionsSyncWorker = (LeadQuestionsSyncWorker)object;
        leadQuestionsSyncWorker.remoteDS = AppComponent.leadRemoteDataSource(this.component);
        // Both sources come from the same component.
        leadQuestionsSyncWorker.localDS = AppComponent.leadDataSource(this.component);
    }
}
