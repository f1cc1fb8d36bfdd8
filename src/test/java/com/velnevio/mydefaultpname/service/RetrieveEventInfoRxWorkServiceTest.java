package com.velnevio.mydefaultpname.service;

import static org.junit.Assert.assertEquals;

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
        String[][] expected = {
                {"presentationdata", "3"}, {"scheduledata", "3"}, {"sessiondata", "2"}, {"trackdata", "2"},
                {"PresenterData", "3"}, {"posterdata", "2"}, {"posterpresenterdata", "2"}, {"boothdata", "3"},
                {"attendeedata", "3"}, {"appuser", "3"}, {"messagedata", "2"}, {"documentdata", "2"},
                {"whodata", "2"}};
        for (String[] kind : expected) {
            assertEquals(kind[0], Long.parseLong(kind[1]), android.database.DatabaseUtils.queryNumEntries(db, kind[0]));
        }
    }
}
