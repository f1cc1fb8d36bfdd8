/*
 * Injects a JanusSettingsFragment with its AndroidInjector and the three base fragment values.
 * Through SettingsFragmentInjector it then sets a JanusRepository from the component, plus a
 * JanusMyAppsDao and a JanusAppDataStore built new from the application Context.
 */
package app.di;

import android.content.Context;
import com.velnevio.mydefaultpname.base.FieldInjector;
import com.velnevio.mydefaultpname.janus.JanusMyAppsDao;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDataStore;
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment;
import com.velnevio.mydefaultpname.janus.settings.SettingsFragmentInjector;
import com.velnevio.mydefaultpname.janus.JanusRepository;
import org.greenrobot.eventbus.EventBus;
import app.image.ImageLoaderManager;
import image.display.ImageConfig;
import dagger.android.support.DaggerFragment_MembersInjector;

final class JanusSettingsFragmentInjector implements dagger.android.AndroidInjector {
    private final AppComponent component;

    JanusSettingsFragmentInjector(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public void inject(Object object) {
        JanusSettingsFragment janusSettingsFragment = (JanusSettingsFragment)object;
        // buildActivityInjector runs on every inject, giving the fragment its own injector object.
        DaggerFragment_MembersInjector.injectAndroidInjector(janusSettingsFragment, component.buildActivityInjector());
        // The casts to ImageLoaderManager, ImageConfig and EventBus fail with ClassCastException
        // if the component binds other types.
        FieldInjector.injectFragmentComponent(janusSettingsFragment, (ImageLoaderManager) component.dispatcherProvider.get());
        FieldInjector.injectFragmentHelper(janusSettingsFragment, (ImageConfig) component.loggingInterceptorProvider.get());
        FieldInjector.injectFragmentEventBus(janusSettingsFragment, (EventBus) component.contextProvider.get());
        SettingsFragmentInjector.injectPreferences(janusSettingsFragment, (JanusRepository) component.preferencesRepositoryProvider.get());
        // applicationProvider.get() is called once for each of the two objects here; both are
        // fresh instances on every injection and are not shared with those of
        // JanusMyAppsSearchFragment.
        SettingsFragmentInjector.injectEventRepository(janusSettingsFragment, new JanusMyAppsDao((Context) component.applicationProvider.get()));
        SettingsFragmentInjector.injectJanusAppData(janusSettingsFragment, new JanusAppDataStore((Context) component.applicationProvider.get()));
    }
}
