/*
 * Injects a LeadScannerActivity with a ViewModelFactory from injectorFactoryProvider and a new
 * ContactHelper wrapped around the DatabaseHelper from databaseHelperProvider.
 */
package app.di;

import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner.LeadScannerActivity;
import app.intents.ContactHelper;
import app.session.DatabaseHelper;
import viewmodel.ViewModelFactory;

final class LeadScannerActivityInjector implements dagger.android.AndroidInjector {
    private final AppComponent component;

    LeadScannerActivityInjector(AppComponent appComponent) {
        super();
        this.component = appComponent;
    }

    @Override
    public void inject(Object object) {
        LeadScannerActivity leadScannerActivity = (LeadScannerActivity)object;
        leadScannerActivity.viewModelFactory = (ViewModelFactory) component.injectorFactoryProvider.get();
        // A new ContactHelper is built on every inject call, while the DatabaseHelper inside it
        // comes from the component's provider.
        leadScannerActivity.leadScannerUtil = new ContactHelper((DatabaseHelper) component.databaseHelperProvider.get());
    }
}
