/*
 * Creates a LeadScannedSyncWorkerInjector with the component; SwitchingProvider id 15 returns this
 * factory.
 */
package app.di;

import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadScannedSyncWorker;

final class LeadScannedSyncWorkerSubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    private final AppComponent component;

    LeadScannedSyncWorkerSubcomponentFactory(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    /**
     * The worker is checked by cast and getClass only, so null or another class throws before the
     * injector is made.
     */
    @Override
    public dagger.android.AndroidInjector create(Object object) {
        ((LeadScannedSyncWorker)object).getClass();
        return new LeadScannedSyncWorkerInjector(this.component);
    }
}
