/*
 * Fills the fields of a FeedNewFeedActivity from the shared AppComponent;
 * FeedActivitySubcomponentFactory creates one of these on each create call.
 */
package app.di;

import com.velnevio.mydefaultpname.base.FieldInjector;
import com.velnevio.mydefaultpname.feed.FeedNewFeedActivity;
import org.greenrobot.eventbus.EventBus;
import app.image.ImageLoaderManager;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

final class FeedActivityInjector implements dagger.android.AndroidInjector {
    private final AppComponent component;

    FeedActivityInjector(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public void inject(Object object) {
        FeedNewFeedActivity feedNewFeedActivity = (FeedNewFeedActivity)object;
        // Each call builds a new activity-level injector from the component and stores it as the
        // activity's AndroidInjector.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(feedNewFeedActivity, this.component.buildActivityInjector());
        // The values from dispatcherProvider and contextProvider are cast to ImageLoaderManager
        // and EventBus, so a binding of another type fails here with ClassCastException.
        FieldInjector.injectActivityComponent(feedNewFeedActivity, (ImageLoaderManager) this.component.dispatcherProvider.get());
        FieldInjector.injectActivityEventBus(feedNewFeedActivity, (EventBus) this.component.contextProvider.get());
    }
}
