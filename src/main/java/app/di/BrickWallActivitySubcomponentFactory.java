package app.di;

import com.velnevio.mydefaultpname.home.BrickWallActivity;

/**
 * Builds the injector for the home tile wall activity; every injector it returns shares the one application
 * component.
 */
final class BrickWallActivitySubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    private final AppComponent component;

    BrickWallActivitySubcomponentFactory(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public dagger.android.AndroidInjector create(Object object) {
        ((BrickWallActivity)object).getClass();
        // The cast throws ClassCastException for any other type and getClass throws
        // NullPointerException for null.
        return new BrickWallActivityInjector(this.component);
    }
}
