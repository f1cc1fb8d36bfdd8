/*
 * Returns a new LeadRatingSyncWorkerInjector on each create call; SwitchingProvider id 16 maps to
 * this factory.
 */
package app.di;

import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadRatingSyncWorker;

final class LeadRatingSyncWorkerSubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    private final AppComponent component;

    LeadRatingSyncWorkerSubcomponentFactory(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    /**
     * Null or a non-LeadRatingSyncWorker argument throws during the cast-and-getClass check.
     */
    @Override
    public dagger.android.AndroidInjector create(Object object) {
        ((LeadRatingSyncWorker)object).getClass();
        return new LeadRatingSyncWorkerInjector(this.component);
    }
}
