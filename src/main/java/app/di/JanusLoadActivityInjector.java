/*
 * Injects a JanusLoadActivity with its AndroidInjector, the ImageLoaderManager and EventBus base
 * fields, and a JanusRepository set through JanusFieldSetters.
 */
package app.di;

import com.velnevio.mydefaultpname.base.FieldInjector;
import com.velnevio.mydefaultpname.janus.JanusFieldSetters;
import com.velnevio.mydefaultpname.janus.JanusLoadActivity;
import com.velnevio.mydefaultpname.janus.JanusRepository;
import org.greenrobot.eventbus.EventBus;
import app.image.ImageLoaderManager;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

final class JanusLoadActivityInjector implements dagger.android.AndroidInjector {
    private final AppComponent component;

    JanusLoadActivityInjector(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public void inject(Object object) {
        JanusLoadActivity janusLoadActivity = (JanusLoadActivity)object;
        // A new activity injector is built from the component on every call.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(janusLoadActivity, this.component.buildActivityInjector());
        // Each value is cast to the type its setter takes, so a binding of another type throws
        // ClassCastException here.
        FieldInjector.injectActivityComponent(janusLoadActivity, (ImageLoaderManager) this.component.dispatcherProvider.get());
        FieldInjector.injectActivityEventBus(janusLoadActivity, (EventBus) this.component.contextProvider.get());
        // Unlike the Gdpr and feed activities, this activity also receives the JanusRepository
        // from preferencesRepositoryProvider.
        JanusFieldSetters.setActivityRepository(janusLoadActivity, (JanusRepository) this.component.preferencesRepositoryProvider.get());
    }
}
