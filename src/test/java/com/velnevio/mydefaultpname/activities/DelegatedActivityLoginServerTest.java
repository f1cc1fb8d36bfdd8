package com.velnevio.mydefaultpname.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.SampleEvent;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.popups.PopupActivity;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.session.DatabaseHelper;
import app.util.AppHelper;

/** Logging in to the event through the launchpad (stand-in event server). Run under the server lock. */
@RunWith(RobolectricTestRunner.class)
public class DelegatedActivityLoginServerTest {

    @Before
    public void startServer() throws Exception {
        EventServer.start();
    }

    @After
    public void stopServer() {
        EventServer.stop();
    }

    private DelegatedActivity login(String user, String password) throws Exception {
        SampleEvent e = new SampleEvent();
        e.app.setLaunchpadUrl("https://www.conference-host.example/app/accounts/launchpad.asp");
        e.app.setLoginLabels("@@@@@@@@@@@@@@@@@@@@@@@@@@@Email@@@Password@@@@@@Log in");
        e.save();
        AppHelper.saveLongPref(System.currentTimeMillis(), "rackSpaceCheck");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DelegatedActivity.class)
                .putExtra("activityDelegateExtraId", 2);
        DelegatedActivity a = Robolectric.buildActivity(DelegatedActivity.class, i).setup().get();
        ((EditText) a.findViewById(R.id.usernameET)).setText(user);
        ((EditText) a.findViewById(R.id.passwordET)).setText(password);
        a.findViewById(R.id.loginBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static boolean loggedIn() throws Exception {
        AppInfo app = (AppInfo) DatabaseHelper.getHelper(RuntimeEnvironment.getApplication())
                .getDao(AppInfo.class).queryForAll().get(0);
        return app.isLoggedIn();
    }

    @Test
    public void sampleAccountLogsIn() throws Exception {
        login("ada.lovelace@mail.example", "sample-pass-1");
        assertTrue(loggedIn());
        assertEquals("1001", EventScribeApplication.getAccountDetails().getAccountID());
        assertEquals(SampleEvent.EVENT, AppHelper.getStringPref("loadedEventID"));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        DelegatedActivity a = login("ada.lovelace@mail.example", "not-the-password");
        assertFalse(loggedIn());
        Intent popup = shadowOf(a).getNextStartedActivity();
        assertEquals(PopupActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals("The username or password is not correct for this event.",
                popup.getCharSequenceExtra("messageExtra").toString());
    }
}
