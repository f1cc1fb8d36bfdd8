package com.velnevio.mydefaultpname.qrcodes;

import static org.junit.Assert.assertEquals;

import com.velnevio.mydefaultpname.testing.FromStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import eventserver.EventServer;
import eventserver.Store;
import host.AndroidHost;

/** The home's scan tile reads a badge; its data goes to the badging service, whose answer is shown. */
@RunWith(RobolectricTestRunner.class)
public class SimpleScannerActivityTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        EventServer.start();
    }

    @AfterClass
    public static void stopStandIn() {
        EventServer.stop();
    }

    @Test
    public void badgeScanIsPostedAndAnswered() throws Exception {
        AndroidHost host = FromStart.home();
        FromStart.tile(host, 13);
        host.allow(3000, 30000);
        host.scan(FromStart.code("badge"), 3000, 30000);

        assertEquals("Badge scan recorded.", ShadowToast.getTextOfLatestToast());
        assertEquals("1001", Store.list("badging2021-01.asp").get(0).get("badging"));
    }
}
