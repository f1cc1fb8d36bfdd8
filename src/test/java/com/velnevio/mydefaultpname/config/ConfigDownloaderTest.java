package com.velnevio.mydefaultpname.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.DatabaseHelper;
import eventserver.EventServer;

@RunWith(RobolectricTestRunner.class)
public class ConfigDownloaderTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        EventServer.start();
    }

    @AfterClass
    public static void stopStandIn() {
        EventServer.stop();
    }

    /** The event's configuration download (JSON) is parsed and stored as the event's ConfigInfo row. */
    @Test
    public void downloadStoresTheEventConfig() throws Exception {
        AppInfo app = new AppInfo();
        app.setEventID("8001");
        app.setClientID("77");
        app.setServerUrl("https://www.conference-host.example");

        assertTrue(new ConfigDownloader(new Conference(null, null, app, null)).download());

        List<ConfigInfo> rows = DatabaseHelper.getHelper(EventScribeApplication.getInstance())
                .getDao(ConfigInfo.class).queryForAll();
        assertEquals(1, rows.size());
        assertEquals("8001", rows.get(0).getAppEventID());
        assertEquals("Harbour Health Forum", rows.get(0).getEventName());
    }
}
