/*
 * Fills a JanusMyAppsSearchFragment2's fields from the AppComponent: its AndroidInjector first,
 * then three base fragment values through FieldInjector, then a JanusRepository through
 * AppsFragmentInjector.
 */
package app.di;

import com.velnevio.mydefaultpname.base.FieldInjector;
import com.velnevio.mydefaultpname.janus.JanusRepository;
import com.velnevio.mydefaultpname.janus.apps.AppsFragmentInjector;
import com.velnevio.mydefaultpname.janus.apps.JanusMyAppsSearchFragment2;
import org.greenrobot.eventbus.EventBus;
import app.image.ImageLoaderManager;
import image.display.ImageConfig;
import dagger.android.support.DaggerFragment_MembersInjector;

final class JanusAppsInjector implements dagger.android.AndroidInjector {
    private final AppComponent component;

    JanusAppsInjector(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public void inject(Object object) {
        // A ClassCastException here means the injector was applied to another type; its factory
        // checks the same type before creating it.
        JanusMyAppsSearchFragment2 janusMyAppsFragment2_FeedFragment = (JanusMyAppsSearchFragment2)object;
        // Every inject call builds a new injector from the component for the fragment's own
        // AndroidInjector field.
        DaggerFragment_MembersInjector.injectAndroidInjector(janusMyAppsFragment2_FeedFragment, component.buildActivityInjector());
        // Values from dispatcherProvider, loggingInterceptorProvider and contextProvider are cast
        // to ImageLoaderManager, ImageConfig and EventBus, in that order.
        FieldInjector.injectFragmentComponent(janusMyAppsFragment2_FeedFragment, (ImageLoaderManager) component.dispatcherProvider.get());
        FieldInjector.injectFragmentHelper(janusMyAppsFragment2_FeedFragment, (ImageConfig) component.loggingInterceptorProvider.get());
        FieldInjector.injectFragmentEventBus(janusMyAppsFragment2_FeedFragment, (EventBus) component.contextProvider.get());
        // preferencesRepositoryProvider supplies the JanusRepository passed to
        // injectJanusProvider.
        AppsFragmentInjector.injectJanusProvider(janusMyAppsFragment2_FeedFragment, (JanusRepository) component.preferencesRepositoryProvider.get());
    }
}
