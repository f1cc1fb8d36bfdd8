/*
 * Returns a new GdprActivityInjector for the component this factory was built with.
 */
package app.di;

import com.velnevio.mydefaultpname.gdpr.GdprActivity;

final class GdprActivitySubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    private final AppComponent component;

    GdprActivitySubcomponentFactory(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    /**
     * The argument is only checked: null throws NullPointerException and a non-GdprActivity throws
     * ClassCastException, both before any injector is made.
     */
    @Override
    public dagger.android.AndroidInjector create(Object object) {
        ((GdprActivity)object).getClass();
        return new GdprActivityInjector(this.component);
    }
}
