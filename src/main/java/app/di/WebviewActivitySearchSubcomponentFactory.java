package app.di;

import com.velnevio.mydefaultpname.WebviewActivityWithSearch;

/**
 * Builds the injector for the web view activity with search; every injector it returns shares the one application
 * component.
 */
final class WebviewActivitySearchSubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    private final AppComponent component;

    WebviewActivitySearchSubcomponentFactory(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public dagger.android.AndroidInjector create(Object object) {
        ((WebviewActivityWithSearch)object).getClass();
        // The cast throws ClassCastException for any other type and getClass throws
        // NullPointerException for null.
        return new WebviewActivitySearchInjector(this.component);
    }
}
