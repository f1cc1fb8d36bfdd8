/*
 * Creates a FeedActivityInjector tied to the AppComponent given at construction.
 */
package app.di;

import com.velnevio.mydefaultpname.feed.FeedNewFeedActivity;

final class FeedActivitySubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    private final AppComponent component;

    FeedActivitySubcomponentFactory(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    /**
     * create only checks its argument by casting it and calling getClass, so null throws
     * NullPointerException and a wrong type throws ClassCastException; the instance is not stored.
     */
    @Override
    public dagger.android.AndroidInjector create(Object object) {
        ((FeedNewFeedActivity)object).getClass();
        return new FeedActivityInjector(this.component);
    }
}
