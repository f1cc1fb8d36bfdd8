/*
 * Returns a new JanusQrScannerActivityInjector on each create call; SwitchingProvider id 21 maps
 * to this factory.
 */
package app.di;

import com.velnevio.mydefaultpname.janus.JanusQrScannerActivity;

final class JanusQrScannerActivitySubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    private final AppComponent component;

    JanusQrScannerActivitySubcomponentFactory(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    /**
     * create only validates its argument: null throws NullPointerException and a
     * non-JanusQrScannerActivity throws ClassCastException.
     */
    @Override
    public dagger.android.AndroidInjector create(Object object) {
        ((JanusQrScannerActivity)object).getClass();
        return new JanusQrScannerActivityInjector(this.component);
    }
}
