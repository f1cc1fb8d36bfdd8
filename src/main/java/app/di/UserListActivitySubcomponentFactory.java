package app.di;

import com.velnevio.mydefaultpname.architecture.ui.feature.userlist.UserListActivity;

/**
 * Builds the injector for the user list activity; every injector it returns shares the one application
 * component.
 */
final class UserListActivitySubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    private final AppComponent component;

    UserListActivitySubcomponentFactory(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public dagger.android.AndroidInjector create(Object object) {
        ((UserListActivity)object).getClass();
        // The cast throws ClassCastException for any other type and getClass throws
        // NullPointerException for null.
        return new UserListActivityInjector(this.component);
    }
}
