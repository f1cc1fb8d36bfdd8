/*
 * Creates a JanusMyAppsSearchFragmentInjector for the component; SwitchingProvider id 14 supplies
 * this factory.
 */
package app.di;

import com.velnevio.mydefaultpname.janus.apps.JanusMyAppsSearchFragment;

final class JanusMyAppsSearchFragmentSubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    private final AppComponent component;

    JanusMyAppsSearchFragmentSubcomponentFactory(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    /**
     * The fragment is cast and dereferenced only as a check: null gives NullPointerException and
     * other types give ClassCastException.
     */
    @Override
    public dagger.android.AndroidInjector create(Object object) {
        ((JanusMyAppsSearchFragment)object).getClass();
        return new JanusMyAppsSearchFragmentInjector(this.component);
    }
}
