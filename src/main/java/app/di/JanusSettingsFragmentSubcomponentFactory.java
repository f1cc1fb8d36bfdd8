/*
 * Creates a JanusSettingsFragmentInjector on the shared component; SwitchingProvider id 13 returns
 * this factory.
 */
package app.di;

import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment;

final class JanusSettingsFragmentSubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    private final AppComponent component;

    JanusSettingsFragmentSubcomponentFactory(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    /**
     * The cast and getClass call reject null and foreign types with exceptions before the injector
     * is built.
     */
    @Override
    public dagger.android.AndroidInjector create(Object object) {
        ((JanusSettingsFragment)object).getClass();
        return new JanusSettingsFragmentInjector(this.component);
    }
}
