/*
 * Injects only the viewModelFactory of a LeadQuestionsActivity, taken from injectorFactoryProvider
 * and cast to ViewModelFactory.
 */
package app.di;

import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions.LeadQuestionsActivity;
import viewmodel.ViewModelFactory;

final class LeadQuestionsActivityInjector implements dagger.android.AndroidInjector {
    private final AppComponent component;

    LeadQuestionsActivityInjector(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    /**
     * A non-LeadQuestionsActivity argument or a binding of another type ends in ClassCastException
     * here.
     */
    @Override
    public void inject(Object object) {
        ((LeadQuestionsActivity)object).viewModelFactory = (ViewModelFactory) component.injectorFactoryProvider.get();
    }
}
