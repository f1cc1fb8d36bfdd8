package app.di;

import com.velnevio.mydefaultpname.architecture.ui.feature.lms.login.LmsLoginActivity;

/**
 * Builds the injector for the learning login activity; every injector it returns shares the one application
 * component.
 */
final class LmsLoginActivitySubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    private final AppComponent component;

    LmsLoginActivitySubcomponentFactory(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public dagger.android.AndroidInjector create(Object object) {
        ((LmsLoginActivity)object).getClass();
        // The cast throws ClassCastException for any other type and getClass throws
        // NullPointerException for null.
        return new LmsLoginActivityInjector(this.component);
    }
}
