package com.velnevio.mydefaultpname.janus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.janus.apps.JanusMyAppsSearchFragment;
import com.velnevio.mydefaultpname.janus.apps.JanusMyAppsSearchFragment2;
import com.velnevio.mydefaultpname.testing.FromStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eventserver.EventServer;
import host.AndroidHost;

/** The event picker's tabs, reached through its button bar. */
@RunWith(RobolectricTestRunner.class)
public class JanusLoadActivityTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        EventServer.start();
    }

    @AfterClass
    public static void stopStandIn() {
        EventServer.stop();
    }

    /** After a login to Harbour Health Forum and Back to the picker, Upcoming lists both events and My apps that one. */
    @Test
    public void upcomingAndMyAppsTabsAfterALogin() throws Exception {
        AndroidHost host = FromStart.home();
        host.top().onBackPressed();
        host.follow(3000, 30000);
        assertEquals(host.texts().toString(), JanusLoadActivity.class, host.top().getClass());

        host.tap("Upcoming events", 3000, 15000);
        assertTrue(tab(host) instanceof JanusMyAppsSearchFragment2);
        assertTrue(host.texts().toString(), host.texts().contains("Harbour Health Forum"));
        assertTrue(host.texts().toString(), host.texts().contains("Riverside Tech Expo"));

        host.tap("My apps", 3000, 15000);
        assertTrue(tab(host) instanceof JanusMyAppsSearchFragment);
        assertTrue(host.texts().toString(), host.texts().contains("Harbour Health Forum"));
        assertFalse(host.texts().toString(), host.texts().contains("Riverside Tech Expo"));
    }

    /** The picker's shown tab. */
    private static Fragment tab(AndroidHost host) {
        return ((JanusLoadActivity) host.top()).getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }
}
