/*
 * Injects a JanusFindEventsFragment: its AndroidInjector first, then the base fragment values,
 * then the JanusRepository through JanusFieldSetters.setFragmentRepository.
 */
package app.di;

import com.velnevio.mydefaultpname.base.FieldInjector;
import com.velnevio.mydefaultpname.janus.JanusFieldSetters;
import com.velnevio.mydefaultpname.janus.JanusFindEventsFragment;
import com.velnevio.mydefaultpname.janus.JanusRepository;
import org.greenrobot.eventbus.EventBus;
import app.image.ImageLoaderManager;
import image.display.ImageConfig;
import dagger.android.support.DaggerFragment_MembersInjector;

final class JanusFindEventsFragmentInjector implements dagger.android.AndroidInjector {
    private final AppComponent component;

    JanusFindEventsFragmentInjector(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public void inject(Object object) {
        JanusFindEventsFragment janusFindEventsFragment = (JanusFindEventsFragment)object;
        // buildActivityInjector is called anew on each inject, so each fragment instance gets its
        // own injector object.
        DaggerFragment_MembersInjector.injectAndroidInjector(janusFindEventsFragment, component.buildActivityInjector());
        // Each cast turns a mismatched binding into a ClassCastException at injection time rather
        // than at later use.
        FieldInjector.injectFragmentComponent(janusFindEventsFragment, (ImageLoaderManager) component.dispatcherProvider.get());
        FieldInjector.injectFragmentHelper(janusFindEventsFragment, (ImageConfig) component.loggingInterceptorProvider.get());
        FieldInjector.injectFragmentEventBus(janusFindEventsFragment, (EventBus) component.contextProvider.get());
        // The repository comes from preferencesRepositoryProvider, as it does in the Janus load,
        // apps and settings injectors.
        JanusFieldSetters.setFragmentRepository(janusFindEventsFragment, (JanusRepository) component.preferencesRepositoryProvider.get());
    }
}
