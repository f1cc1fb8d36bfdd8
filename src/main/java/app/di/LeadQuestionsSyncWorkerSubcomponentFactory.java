/*
 * Creates a LeadQuestionsSyncWorkerInjector around the component; SwitchingProvider id 19 returns
 * this factory.
 */
package app.di;

import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadQuestionsSyncWorker;

final class LeadQuestionsSyncWorkerSubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    private final AppComponent component;

    LeadQuestionsSyncWorkerSubcomponentFactory(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    /**
     * Before construction the worker is cast and dereferenced, so null and wrong types throw;
     * nothing from the worker is stored.
     */
    @Override
    public dagger.android.AndroidInjector create(Object object) {
        ((LeadQuestionsSyncWorker)object).getClass();
        return new LeadQuestionsSyncWorkerInjector(this.component);
    }
}
