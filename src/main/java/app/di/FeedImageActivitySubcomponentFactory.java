package app.di;

import com.velnevio.mydefaultpname.feed.FeedImageActivity;

/**
 * Builds the injector for the feed image activity; every injector it returns shares the one application
 * component.
 */
final class FeedImageActivitySubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    private final AppComponent component;

    FeedImageActivitySubcomponentFactory(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public dagger.android.AndroidInjector create(Object object) {
        ((FeedImageActivity)object).getClass();
        // The cast throws ClassCastException for any other type and getClass throws
        // NullPointerException for null.
        return new FeedImageActivityInjector(this.component);
    }
}
