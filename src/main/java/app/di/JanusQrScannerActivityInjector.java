/*
 * Injects a JanusQrScannerActivity with its AndroidInjector, the ImageLoaderManager and EventBus
 * base fields, and a JanusAppDataStore built from the application Context.
 */
package app.di;

import android.content.Context;
import com.velnevio.mydefaultpname.base.FieldInjector;
import com.velnevio.mydefaultpname.janus.JanusFieldSetters;
import com.velnevio.mydefaultpname.janus.JanusQrScannerActivity;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDataStore;
import org.greenrobot.eventbus.EventBus;
import app.image.ImageLoaderManager;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

final class JanusQrScannerActivityInjector implements dagger.android.AndroidInjector {
    private final AppComponent component;

    JanusQrScannerActivityInjector(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public void inject(Object object) {
        JanusQrScannerActivity janusQrScannerActivity = (JanusQrScannerActivity)object;
        // A fresh activity injector is built from the component on each inject call.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(janusQrScannerActivity, this.component.buildActivityInjector());
        // A provider value whose type differs from the cast target throws ClassCastException here.
        FieldInjector.injectActivityComponent(janusQrScannerActivity, (ImageLoaderManager) this.component.dispatcherProvider.get());
        FieldInjector.injectActivityEventBus(janusQrScannerActivity, (EventBus) this.component.contextProvider.get());
        // This activity gets no JanusRepository; instead a new JanusAppDataStore is constructed on
        // each injection and passed to setQrScannerTheme.
        JanusFieldSetters.setQrScannerTheme(janusQrScannerActivity, new JanusAppDataStore((Context) this.component.applicationProvider.get()));
    }
}
