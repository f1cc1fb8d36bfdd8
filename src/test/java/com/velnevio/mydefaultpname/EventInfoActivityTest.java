package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.booths.BoothSearchActivity;
import com.velnevio.mydefaultpname.testing.FromStart;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eventserver.EventServer;
import host.AndroidHost;

/** The event info list shows the event's pages and opens each kind of page. */
@RunWith(RobolectricTestRunner.class)
public class EventInfoActivityTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        EventServer.start();
    }

    @AfterClass
    public static void stopStandIn() {
        EventServer.stop();
    }

    /**
     * From the start: the Event info tile lists the event's downloaded pages; the HTML page opens as the about text,
     * the sponsors page as the sponsors list.
     */
    @Test
    public void eventInfoTileListsThePagesAndOpensHtmlAndSponsors() throws Exception {
        AndroidHost host = FromStart.home();
        FromStart.tile(host, 6);
        EventInfoActivity info = (EventInfoActivity) host.top();
        assertTrue(host.texts().toString(), host.texts().containsAll(
                Arrays.asList("Venue and travel", "Our sponsors", "Forum website")));

        host.tap("Venue and travel", 3000, 30000);
        assertEquals(host.texts().toString(), AboutEventActivity.class, host.top().getClass());
        String html = shadowOf((WebView) host.top().findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Harbour Hall, Pier 4"));

        while (host.top() != info) {
            host.top().onBackPressed();
            host.follow(1500, 10000);
        }
        host.tap("Our sponsors", 3000, 30000);
        assertEquals(host.texts().toString(), BoothSearchActivity.class, host.top().getClass());
        assertTrue(host.texts().toString(), host.texts().contains("Northwind Imaging"));
    }
}
