package com.velnevio.mydefaultpname.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.gdpr.GdprActivity;

import app.session.DatabaseHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eventserver.EventServer;
import host.AndroidHost;

@RunWith(RobolectricTestRunner.class)
public class RetrieveEventInfoRxWorkServiceTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        EventServer.start();
    }

    @AfterClass
    public static void stopStandIn() {
        EventServer.stop();
    }

    /** Logging in from the start downloads the event: each kind of the stand-in's sample data is stored. */
    @Test
    public void loginDownloadsEveryKindOfTheEventsData() throws Exception {
        AndroidHost host = new AndroidHost(null);
        host.run(3000, 60000);
        host.tap("Harbour Health Forum", 3000, 30000);
        host.type("Email", "ada.lovelace@mail.example");
        host.type("Password", "sample-pass-1");
        host.tap("Log in", 3000, 90000);
        assertEquals(GdprActivity.class, host.top().getClass());

        SQLiteDatabase db = DatabaseHelper.getHelper(EventScribeApplication.getInstance()).getReadableDatabase();
        String[] kinds = {"presentationdata", "scheduledata", "sessiondata", "trackdata", "PresenterData", "posterdata",
                "posterpresenterdata", "boothdata", "attendeedata", "appuser", "messagedata", "documentdata", "whodata"};
        for (String kind : kinds) {
            assertTrue(kind, android.database.DatabaseUtils.queryNumEntries(db, kind) > 0);
        }
    }
}
