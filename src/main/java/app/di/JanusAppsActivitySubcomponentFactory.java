/*
 * Creates the injector for JanusMyAppsSearchFragment2 instances; SwitchingProvider id 12 returns
 * this factory when it is built with a component.
 */
package app.di;

import com.velnevio.mydefaultpname.janus.apps.JanusMyAppsSearchFragment2;

final class JanusAppsActivitySubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    private final AppComponent component;

    JanusAppsActivitySubcomponentFactory(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    /**
     * Casting and calling getClass rejects null and wrong types with exceptions, and the object is
     * not passed on to the injector.
     */
    @Override
    public dagger.android.AndroidInjector create(Object object) {
        ((JanusMyAppsSearchFragment2)object).getClass();
        return new JanusAppsInjector(this.component);
    }
}
