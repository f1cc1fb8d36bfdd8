/*
 * Builds a LeadQuestionsActivityInjector for the component; SwitchingProvider id 5 returns this
 * factory.
 */
package app.di;

import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions.LeadQuestionsActivity;

final class LeadQuestionsActivitySubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    private final AppComponent component;

    LeadQuestionsActivitySubcomponentFactory(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    /**
     * The argument is only validated: null throws NullPointerException and another type throws
     * ClassCastException, both before the injector exists.
     */
    @Override
    public dagger.android.AndroidInjector create(Object object) {
        ((LeadQuestionsActivity)object).getClass();
        return new LeadQuestionsActivityInjector(this.component);
    }
}
