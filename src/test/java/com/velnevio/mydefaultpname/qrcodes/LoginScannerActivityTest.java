package com.velnevio.mydefaultpname.qrcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.testing.FromStart;
import com.velnevio.mydefaultpname.gdpr.GdprActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import eventserver.EventServer;
import host.AndroidHost;

/** The login screen's QR button scans a login card, which logs its account in and downloads the event. */
@RunWith(RobolectricTestRunner.class)
public class LoginScannerActivityTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        EventServer.start();
    }

    @AfterClass
    public static void stopStandIn() {
        EventServer.stop();
    }

    @Test
    public void loginCardLogsItsAccountIn() throws Exception {
        AndroidHost host = new AndroidHost(null);
        host.run(5000, 60000);
        host.tap("Harbour Health Forum", 3000, 30000);
        host.top().findViewById(R.id.scanQR).performClick(); // the QR button in the login screen's header
        host.follow(3000, 30000);
        host.allow(3000, 30000);
        host.scan(FromStart.code("login"), 3000, 90000);

        assertEquals(GdprActivity.class, host.top().getClass());
        assertEquals("1002", EventScribeApplication.getAccountDetails().getAccountID());
    }

    /** A code that is no login card is refused with the unrecognised-code message, and the scanner closes. */
    @Test
    public void codeWithoutLoginIsRefused() throws Exception {
        AndroidHost host = new AndroidHost(null);
        host.run(5000, 60000);
        host.tap("Harbour Health Forum", 3000, 30000);
        host.top().findViewById(R.id.scanQR).performClick();
        host.follow(3000, 30000);
        host.allow(3000, 30000);
        Activity scanner = host.top();
        host.scan("12345", 3000, 30000);

        assertTrue(scanner.isFinishing());
        assertEquals(scanner.getString(R.string.unrecognized_login_qr), ShadowToast.getTextOfLatestToast());
    }
}
