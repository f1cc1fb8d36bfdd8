/*
 * Makes a LeadScannerActivityInjector for the component; SwitchingProvider id 0, when built with a
 * component, returns this factory.
 */
package app.di;

import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner.LeadScannerActivity;

final class LeadScannerActivitySubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    private final AppComponent component;

    LeadScannerActivitySubcomponentFactory(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    /**
     * The cast-and-getClass line rejects null and non-LeadScannerActivity arguments.
     */
    @Override
    public dagger.android.AndroidInjector create(Object object) {
        ((LeadScannerActivity)object).getClass();
        return new LeadScannerActivityInjector(this.component);
    }
}
