package app.di;

import com.velnevio.mydefaultpname.feed.FeedNewCommentActivity;

/**
 * Builds the injector for the new feed comment activity; every injector it returns shares the one application
 * component.
 */
final class FeedNewCommentActivitySubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    private final AppComponent component;

    FeedNewCommentActivitySubcomponentFactory(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public dagger.android.AndroidInjector create(Object object) {
        ((FeedNewCommentActivity)object).getClass();
        // The cast throws ClassCastException for any other type and getClass throws
        // NullPointerException for null.
        return new FeedNewCommentActivityInjector(this.component);
    }
}
