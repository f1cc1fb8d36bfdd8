package app.di;

import com.velnevio.mydefaultpname.WebviewActivity;

/**
 * Builds the injector for the web view activity; every injector it returns shares the one application
 * component.
 */
final class WebviewActivitySubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    private final AppComponent component;

    WebviewActivitySubcomponentFactory(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public dagger.android.AndroidInjector create(Object object) {
        ((WebviewActivity)object).getClass();
        // The cast throws ClassCastException for any other type and getClass throws
        // NullPointerException for null.
        return new WebviewActivityInjector(this.component);
    }
}
