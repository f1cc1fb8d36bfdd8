package com.velnevio.mydefaultpname.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.testing.FromStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eventserver.EventServer;
import host.AndroidHost;

/** The picker's unlock code opens the stand-in's container, whose tile wall loads its events. */
@RunWith(RobolectricTestRunner.class)
public class ContainerTileWallActivityTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        EventServer.start();
    }

    @AfterClass
    public static void stopStandIn() {
        EventServer.stop();
    }

    /**
     * Settings refuses a wrong unlock code; the container's code opens its tile wall with both events, and choosing
     * Harbour Health Forum there opens its login.
     */
    @Test
    public void unlockCodeOpensTheContainersTileWall() throws Exception {
        AndroidHost host = FromStart.picker();
        host.tap("Settings", 3000, 15000);
        host.tap("Unlock Event", 3000, 15000);
        host.type("Unlock Code", "nosuchcode");
        host.tap("Continue", 3000, 15000);
        assertTrue(host.texts().toString(), host.texts().contains("No event matches the unlock code \"nosuchcode\"."));

        host.type("Unlock Code", "samples26");
        host.tap("Continue", 3000, 60000);
        assertEquals(host.texts().toString(), ContainerTileWallActivity.class, host.top().getClass());
        assertTrue(host.texts().toString(), host.texts().contains("Harbour Health Forum"));
        assertTrue(host.texts().toString(), host.texts().contains("Riverside Tech Expo"));

        host.tap("Harbour Health Forum", 3000, 30000);
        assertEquals(host.texts().toString(), DelegatedActivity.class, host.top().getClass());
        assertTrue(host.texts().toString(), host.texts().contains("Email"));
    }
}
