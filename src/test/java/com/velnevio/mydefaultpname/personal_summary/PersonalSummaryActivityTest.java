package com.velnevio.mydefaultpname.personal_summary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.config.ConfigInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalSummaryActivityTest {

    @org.junit.Before
    public void freshAppState() throws Exception {
        host.AppState.reset();
    }

    @After
    public void clearCaches() {
        EventScribeApplication.clearCaches();
    }

    /** "View summary" opens the notes portal's summary page for the signed-in account in the browser. */
    @Test
    public void launchSummaryOpensPortalForAccount() {
        ConfigInfo config = new ConfigInfo();
        config.setNavFgColor("#FFFFFF");
        config.setNavBgColor("#003366");
        EventScribeApplication.setConfigInfo(config);
        AccountDetails account = new AccountDetails();
        account.setAccountKey("KEY1");
        account.setAccountEventID("100");
        account.setAccountClientID("10");
        EventScribeApplication.setAccountDetails(account);
        PersonalSummaryActivity activity = Robolectric.buildActivity(PersonalSummaryActivity.class).setup().get();

        activity.launchSummary(null);

        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.notes-portal.example/app/notes/summarylauncher.asp"
                + "?AccountKey=KEY1&AccountEventID=100&AccountClientID=10", browser.getDataString());
    }
}
