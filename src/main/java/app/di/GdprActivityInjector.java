/*
 * Sets the injected fields of a GdprActivity from the AppComponent, in the same three steps as the
 * feed activity injector.
 */
package app.di;

import com.velnevio.mydefaultpname.base.FieldInjector;
import com.velnevio.mydefaultpname.gdpr.GdprActivity;
import org.greenrobot.eventbus.EventBus;
import app.image.ImageLoaderManager;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

final class GdprActivityInjector implements dagger.android.AndroidInjector {
    private final AppComponent component;

    GdprActivityInjector(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public void inject(Object object) {
        GdprActivity gdprActivity = (GdprActivity)object;
        // A fresh injector from component.buildActivityInjector() is built on every inject call
        // and set as the activity's AndroidInjector.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(gdprActivity, this.component.buildActivityInjector());
        // The casts of provider values to ImageLoaderManager and EventBus fail with
        // ClassCastException if the component binds another type.
        FieldInjector.injectActivityComponent(gdprActivity, (ImageLoaderManager) this.component.dispatcherProvider.get());
        FieldInjector.injectActivityEventBus(gdprActivity, (EventBus) this.component.contextProvider.get());
    }
}
