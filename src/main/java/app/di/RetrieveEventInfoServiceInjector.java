package app.di;

import com.velnevio.mydefaultpname.service.RetrieveEventInfoRxWorkService;
import app.intents.LeadDownloadUseCase;

/**
 * Gives the event info download worker its lead download use case, over a new lead repository built from the shared
 * component.
 */
final class RetrieveEventInfoServiceInjector implements dagger.android.AndroidInjector {
    private final AppComponent component;

    RetrieveEventInfoServiceInjector(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public void inject(Object object) {
        ((RetrieveEventInfoRxWorkService)object).leadDownloadUseCase = new LeadDownloadUseCase(AppComponent.leadRepository(this.component));
    }
}
