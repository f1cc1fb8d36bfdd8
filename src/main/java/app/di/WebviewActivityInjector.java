package app.di;

import com.velnevio.mydefaultpname.WebviewActivity;

/**
 * Injector for the web view activity, which has no injected fields: it only checks the instance's type.
 */
final class WebviewActivityInjector implements dagger.android.AndroidInjector {
    private final AppComponent component;

    WebviewActivityInjector(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public void inject(Object object) {
        ((WebviewActivity)object).getClass();
    }
}
