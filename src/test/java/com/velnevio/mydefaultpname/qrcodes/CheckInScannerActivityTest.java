package com.velnevio.mydefaultpname.qrcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnevio.eventsatfmi.R;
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

/** Self check-in: the check-in tile's scanner posts the scanned presentation to the event's server. */
@RunWith(RobolectricTestRunner.class)
public class CheckInScannerActivityTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        EventServer.start();
    }

    @AfterClass
    public static void stopStandIn() {
        EventServer.stop();
    }

    /** A code without a presentation (a badge) is refused before any post; a door sign's code checks Ada in. */
    @Test
    public void doorSignChecksTheAttendeeIn() throws Exception {
        AndroidHost host = FromStart.home();
        FromStart.tile(host, 70);
        host.scan(FromStart.code("badge"), 1000, 10000);
        assertEquals(host.top().getString(R.string.unrecognized_presentation_qr_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, Store.list("checkins").size());

        host.top().onBackPressed();
        host.follow(1000, 10000);
        FromStart.tile(host, 70);
        host.scan(FromStart.code("checkin"), 1000, 30000);

        assertTrue(host.texts().toString(), host.texts().contains("Ada Lovelace is checked in to The year in review."));
        assertEquals("101", Store.list("checkins").get(0).get("presentationID"));
    }
}
