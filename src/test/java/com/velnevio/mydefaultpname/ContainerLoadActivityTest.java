package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnevio.mydefaultpname.janus.JanusLoadActivity;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eventserver.EventServer;
import host.AndroidHost;

@RunWith(RobolectricTestRunner.class)
public class ContainerLoadActivityTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        EventServer.start();
    }

    @AfterClass
    public static void stopStandIn() {
        EventServer.stop();
    }

    /** A first start from the launcher intent ends on the event picker, listing the directory's two events. */
    @Test
    public void firstStartListsTheDirectoryEvents() throws Exception {
        AndroidHost host = new AndroidHost(null);
        host.run(5000, 60000);

        assertEquals(JanusLoadActivity.class, host.top().getClass());
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("Harbour Health Forum"));
        assertTrue(texts.toString(), texts.contains("Riverside Tech Expo"));
    }
}
