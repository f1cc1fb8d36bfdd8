package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.widget.RadioButton;

import app.session.DatabaseHelper;
import com.google.gson.Gson;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.architecture.data.exceptions.NoLeadLicenseException;
import eventserver.EventServer;
import lead.LeadDataSource;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LeadSettingsActivityTest {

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
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "device-1");
        AccountDetails account = host.AppState.openEvent("8001");
        account.setAccountID("A1");
        account.setLeadJSON("{\"leadInfo\":{\"exhibitorId\":7,\"staffId\":8,\"primaryId\":\"p\",\"secondaryId\":\"s\"}}");
        EventScribeApplication.setConfigInfo(new Gson().fromJson("{\"appEventID\":\"8001\","
                + "\"eventJson\":\"{\\\"feedSettings\\\":{\\\"isOn\\\":false}}\","
                + "\"velriVikJson\":\"{\\\"general\\\":{\\\"showLicenseSetting\\\":1}}\","
                + "\"navBgColor\":\"#003366\",\"navFgColor\":\"#FFFFFF\"}", ConfigInfo.class));
    }

    private static void settle(int ms) throws InterruptedException {
        for (int i = 0; i < ms / 20; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Without a licence the screen shows "no licence"; asking for one when the server refuses
     * leaves the screen on "no licence" and stores nothing.
     */
    @Test
    public void refusedLicenceStaysNoLicence() throws Exception {
        LeadSettingsActivity activity = Robolectric.buildActivity(LeadSettingsActivity.class).setup().get();
        settle(1000);
        RadioButton none = activity.findViewById(R.id.lead_get_license_radio_no_license);
        RadioButton licence = activity.findViewById(R.id.lead_get_license_radio_license);
        assertTrue(none.isChecked());

        licence.performClick();
        settle(4000);

        assertTrue(none.isChecked());
        assertFalse(licence.isChecked());
        try {
            new LeadDataSource(DatabaseHelper.getHelper(RuntimeEnvironment.getApplication())).getLicense("8001", "10", "A1");
            fail("a licence was stored after a refusal");
        } catch (Exception noLicence) {
            assertTrue(noLicence instanceof NoLeadLicenseException);
        }
    }
}
