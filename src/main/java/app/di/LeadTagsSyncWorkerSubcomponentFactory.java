/*
 * Returns a new LeadTagsSyncWorkerInjector for each create call; SwitchingProvider id 20 maps to
 * this factory.
 */
package app.di;

import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadTagsSyncWorker;

final class LeadTagsSyncWorkerSubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    private final AppComponent component;

    LeadTagsSyncWorkerSubcomponentFactory(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    /**
     * Null or wrong-typed input throws in the validation line, and the worker is not kept.
     */
    @Override
    public dagger.android.AndroidInjector create(Object object) {
        ((LeadTagsSyncWorker)object).getClass();
        return new LeadTagsSyncWorkerInjector(this.component);
    }
}
