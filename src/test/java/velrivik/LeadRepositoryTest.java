package velrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import app.di.AppComponent;
import app.di2.DeviceParams;
import app.di2.RegisterDeviceUseCase2;
import app.session.DatabaseHelper;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity;
import com.velnevio.mydefaultpname.architecture.data.exceptions.NoLeadLicenseException;
import eventserver.EventServer;
import eventserver.Store;
import lead.LeadDataSource;

import java.util.Map;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LeadRepositoryTest {

    private Application context;
    private LeadDataSource local;
    private LeadRepository repository;

    @BeforeClass
    public static void startServer() throws Exception {
        EventServer.start();
    }

    @AfterClass
    public static void stopServer() {
        EventServer.stop();
    }

    @Before
    public void signedInExhibitor() throws Exception {
        host.AppState.reset();
        context = RuntimeEnvironment.getApplication();
        WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(context, new Configuration.Builder().build());
        AppInfo app = new AppInfo();
        app.setEventID("8001");
        app.setClientID("10");
        EventScribeApplication.setAppInfo(app);
        AccountDetails account = new AccountDetails();
        account.setAccountID("A1");
        account.setLeadJSON("{\"leadInfo\":{\"exhibitorId\":7,\"staffId\":8,\"primaryId\":\"p\",\"secondaryId\":\"s\"}}");
        EventScribeApplication.setAccountDetails(account);
        local = new LeadDataSource(DatabaseHelper.getHelper(context));
        repository = AppComponent.leadRepository(AppComponent.create().setApplication(context).getComponent());
    }

    /**
     * "Get licence" (the settings screen's and the scanner's request) when the server refuses: the
     * request fails with the server's reason and no licence is stored on the device.
     */
    @Test
    public void refusedLicenceRequestFailsAndStoresNothing() {
        try {
            new RegisterDeviceUseCase2(repository).execute(new DeviceParams("device-1", "Pixel")).blockingGet();
            fail("a refused licence request was reported as granted");
        } catch (RuntimeException refused) {
            assertTrue(String.valueOf(refused.getMessage()), String.valueOf(refused.getMessage()).contains("licence"));
        }

        try {
            local.getLicense("8001", "10", "A1");
            fail("a licence was stored after a refusal");
        } catch (Exception none) {
            assertTrue(none instanceof NoLeadLicenseException);
        }
    }

    /**
     * Rating a scanned lead that the server does not know yet, on a device without a licence: the
     * lead cannot be pushed, so the rating is kept on the device as unsynced and a rating sync is
     * queued for later.
     */
    @Test
    public void ratingWithoutLicenceIsKeptAndQueued() throws Exception {
        LeadEntity lead = new LeadEntity();
        lead.setAccountID("1003");
        lead.setEventId("8001");
        lead.setClientId("10");
        lead.setLeadDateScanned("12/13/2026 10:00:00 AM");
        local.saveLead(lead);

        try {
            repository.submitLeadRatings(4, "1003").blockingGet();
            fail("a lead was pushed without a licence");
        } catch (RuntimeException noLicence) {
            assertTrue(noLicence.getCause() instanceof NoLeadLicenseException);
        }

        LeadEntity saved = local.findLead("8001", "10", "1003");
        assertEquals("4", saved.getStars());
        assertFalse(saved.isRatingSync());
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork("LeadRatingSyncWorker").get().size());
    }
}
