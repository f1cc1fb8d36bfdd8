package app.di;

import com.velnevio.mydefaultpname.architecture.ui.feature.userlist.UserListActivity;
import viewmodel.ViewModelFactory;

/**
 * Gives the user list activity its view model factory, taken from the provider on the shared
 * component.
 */
final class UserListActivityInjector implements dagger.android.AndroidInjector {
    private final AppComponent component;

    UserListActivityInjector(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public void inject(Object object) {
        ((UserListActivity)object).viewModelFactory = (ViewModelFactory) component.injectorFactoryProvider.get();
    }
}
