/*
 * Injects a JanusMyAppsSearchFragment in two groups: the base fragment fields through
 * FieldInjector, then three Janus dependencies through AppsFragmentInjector. Two of those
 * dependencies are new objects built from the application Context on each inject call, while the
 * repository comes from the component.
 */
package app.di;

import android.content.Context;
import com.velnevio.mydefaultpname.base.FieldInjector;
import com.velnevio.mydefaultpname.janus.JanusMyAppsDao;
import com.velnevio.mydefaultpname.janus.JanusRepository;
import com.velnevio.mydefaultpname.janus.apps.AppsFragmentInjector;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDataStore;
import com.velnevio.mydefaultpname.janus.apps.JanusMyAppsSearchFragment;
import org.greenrobot.eventbus.EventBus;
import app.image.ImageLoaderManager;
import image.display.ImageConfig;
import dagger.android.support.DaggerFragment_MembersInjector;

final class JanusMyAppsSearchFragmentInjector implements dagger.android.AndroidInjector {
    private final AppComponent component;

    JanusMyAppsSearchFragmentInjector(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public void inject(Object object) {
        JanusMyAppsSearchFragment janusMyAppsSearchFragment = (JanusMyAppsSearchFragment)object;
        // The fragment's AndroidInjector is a new object from buildActivityInjector each time.
        DaggerFragment_MembersInjector.injectAndroidInjector(janusMyAppsSearchFragment, component.buildActivityInjector());
        // The base values are dispatcherProvider as ImageLoaderManager, loggingInterceptorProvider
        // as ImageConfig and contextProvider as EventBus.
        FieldInjector.injectFragmentComponent(janusMyAppsSearchFragment, (ImageLoaderManager) component.dispatcherProvider.get());
        FieldInjector.injectFragmentHelper(janusMyAppsSearchFragment, (ImageConfig) component.loggingInterceptorProvider.get());
        FieldInjector.injectFragmentEventBus(janusMyAppsSearchFragment, (EventBus) component.contextProvider.get());
        // applicationProvider must yield a Context. Each of the next two lines calls get
        // separately and constructs its own object, so this code never shares a JanusAppDataStore
        // or a JanusMyAppsDao between fragments.
        AppsFragmentInjector.injectAppAdapter(janusMyAppsSearchFragment, new JanusAppDataStore((Context) component.applicationProvider.get()));
        AppsFragmentInjector.injectRepository(janusMyAppsSearchFragment, new JanusMyAppsDao((Context) component.applicationProvider.get()));
        AppsFragmentInjector.injectProvider(janusMyAppsSearchFragment, (JanusRepository) component.preferencesRepositoryProvider.get());
    }
}
