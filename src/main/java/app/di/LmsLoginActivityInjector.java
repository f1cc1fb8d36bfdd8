package app.di;

import com.velnevio.mydefaultpname.architecture.ui.feature.lms.login.LmsLoginActivity;

/**
 * Injector for the learning login activity, which has no injected fields: it only checks the instance's type.
 */
final class LmsLoginActivityInjector implements dagger.android.AndroidInjector {
    private final AppComponent component;

    LmsLoginActivityInjector(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public void inject(Object object) {
        ((LmsLoginActivity)object).getClass();
    }
}
