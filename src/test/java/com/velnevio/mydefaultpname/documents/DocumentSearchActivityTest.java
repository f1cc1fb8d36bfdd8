package com.velnevio.mydefaultpname.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnevio.mydefaultpname.testing.FromStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eventserver.EventServer;
import host.AndroidHost;

@RunWith(RobolectricTestRunner.class)
public class DocumentSearchActivityTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        EventServer.start();
    }

    @AfterClass
    public static void stopStandIn() {
        EventServer.stop();
    }

    /** From the start: the Documents tile lists the event's downloaded active documents. */
    @Test
    public void documentsTileListsTheEventsDocuments() throws Exception {
        AndroidHost host = FromStart.home();
        FromStart.tile(host, 54);
        assertEquals(DocumentSearchActivity.class, host.top().getClass());
        assertTrue(host.texts().toString(), host.texts().contains("Venue guide"));
    }
}
