package app.di;

import com.velnevio.mydefaultpname.service.RetrieveEventInfoRxWorkService;

/**
 * Builds the injector for the event info download worker; every injector it returns shares the one application
 * component.
 */
final class RetrieveEventInfoServiceSubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    private final AppComponent component;

    RetrieveEventInfoServiceSubcomponentFactory(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public dagger.android.AndroidInjector create(Object object) {
        ((RetrieveEventInfoRxWorkService)object).getClass();
        // The cast throws ClassCastException for any other type and getClass throws
        // NullPointerException for null.
        return new RetrieveEventInfoServiceInjector(this.component);
    }
}
