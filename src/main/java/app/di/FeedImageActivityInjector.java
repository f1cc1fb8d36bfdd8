package app.di;

import com.velnevio.mydefaultpname.feed.FeedImageActivity;
import com.velnevio.mydefaultpname.base.FieldInjector;
import org.greenrobot.eventbus.EventBus;
import app.image.ImageLoaderManager;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

/**
 * Fills the feed image activity from the shared component: first its child injector, then an image loader
 * and an event bus.
 */
final class FeedImageActivityInjector implements dagger.android.AndroidInjector {
    private final AppComponent component;

    FeedImageActivityInjector(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public void inject(Object object) {
        FeedImageActivity activity = (FeedImageActivity)object;
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, this.component.buildActivityInjector());
        FieldInjector.injectActivityComponent(activity, (ImageLoaderManager) this.component.dispatcherProvider.get());
        FieldInjector.injectActivityEventBus(activity, (EventBus) this.component.contextProvider.get());
    }
}
