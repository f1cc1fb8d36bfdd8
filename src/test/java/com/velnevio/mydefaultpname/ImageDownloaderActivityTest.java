package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.config.ConfigInfo;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import eventserver.EventServer;

@RunWith(RobolectricTestRunner.class)
public class ImageDownloaderActivityTest {

    /** The device is online only while the event services answer (AppHelper.isOnline). */
    @BeforeClass
    public static void startStandIn() throws Exception {
        EventServer.start();
    }

    @AfterClass
    public static void stopStandIn() {
        EventServer.stop();
    }

    @org.junit.Before
    public void freshAppState() throws Exception {
        host.AppState.reset();
    }

    @After
    public void clearCaches() {
        EventScribeApplication.clearCaches();
    }

    /** With every poster already on the device (none to fetch) the download says so and closes. */
    @Test
    public void nothingMissingReportsAllDownloadedAndCloses() throws Exception {
        host.AppState.openEvent("100");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDownloaderActivity.class)
                .putExtra("downloadOption", 2);

        ImageDownloaderActivity activity = Robolectric.buildActivity(ImageDownloaderActivity.class, intent)
                .setup().get();
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(activity.isFinishing());
        assertEquals("All posters have been downloaded.", ShadowToast.getTextOfLatestToast());
    }
}
