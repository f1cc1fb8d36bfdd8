package com.velnevio.mydefaultpname.tiles.sponsors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.testing.FromStart;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eventserver.EventServer;
import host.AndroidHost;

@RunWith(RobolectricTestRunner.class)
public class SponsorScreenActivityTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        EventServer.start();
    }

    @AfterClass
    public static void stopStandIn() {
        EventServer.stop();
    }

    /** From the start, the sponsor banner tile first shows one of the sponsor images of its widget's sponsor screen. */
    @Test
    public void sponsorTileShowsASponsorImage() throws Exception {
        AndroidHost host = FromStart.home();
        FromStart.tile(host, 26);

        assertEquals(SponsorScreenActivity.class, host.top().getClass());
        String shown = String.valueOf(host.top().findViewById(R.id.ad_iv).getContentDescription());
        assertTrue(shown, Arrays.asList("Northwind Imaging", "Fabrikam Labs").contains(shown));
    }
}
