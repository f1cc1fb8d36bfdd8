/*
 * Creates an LmsHomeActivityInjector for the component; SwitchingProvider id 9 returns this
 * factory.
 */
package app.di;

import com.velnevio.mydefaultpname.architecture.ui.feature.lms.home.LmsHomeActivity;

final class LmsHomeActivitySubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    private final AppComponent component;

    LmsHomeActivitySubcomponentFactory(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    /**
     * The activity is validated by cast and getClass, so null and other types throw before
     * construction.
     */
    @Override
    public dagger.android.AndroidInjector create(Object object) {
        ((LmsHomeActivity)object).getClass();
        return new LmsHomeActivityInjector(this.component);
    }
}
