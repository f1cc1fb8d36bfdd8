package com.velnevio.mydefaultpname.janus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.testing.FromStart;
import com.velnevio.mydefaultpname.gdpr.GdprActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.AppHelper;
import eventserver.EventServer;
import host.AndroidHost;

/** The event picker's QR scan logs the invited account in to its event, which opens at its consent step. */
@RunWith(RobolectricTestRunner.class)
public class JanusQrScannerActivityTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        EventServer.start();
    }

    @AfterClass
    public static void stopStandIn() {
        EventServer.stop();
    }

    @Test
    public void invitationCodeOpensItsEvent() throws Exception {
        AndroidHost host = new AndroidHost(null);
        host.run(5000, 60000);
        assertTrue(host.texts().toString(), host.texts().contains("Harbour Health Forum"));
        host.tap("Scan QR Code", 3000, 30000);
        host.allow(3000, 30000);
        host.scan(FromStart.code("invitation"), 3000, 90000);

        assertEquals(host.texts().toString(), GdprActivity.class, host.top().getClass());
        assertEquals("8001", AppHelper.getStringPref("loadedEventID"));
        assertEquals("1001", EventScribeApplication.getAccountDetails().getAccountID());
    }
}
