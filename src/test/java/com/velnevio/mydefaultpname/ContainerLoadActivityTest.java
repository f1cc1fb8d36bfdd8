package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.gdpr.GdprActivity;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.janus.JanusLoadActivity;

import app.util.AppHelper;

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

    /**
     * Choosing an event on the picker opens its login; the stand-in's account logs in, the event downloads, and after
     * the onboarding steps the home screen shows the event's tile wall from the stand-in's grid.
     */
    @Test
    public void choosingAnEventLogsInDownloadsItAndShowsItsHome() throws Exception {
        AndroidHost host = new AndroidHost(null);
        host.run(3000, 60000);
        host.tap("Harbour Health Forum", 3000, 30000);
        assertEquals(DelegatedActivity.class, host.top().getClass());
        assertEquals("8001", AppHelper.getStringPref("loadedEventID"));

        host.type("Email", "ada.lovelace@mail.example");
        host.type("Password", "sample-pass-1");
        host.tap("Log in", 3000, 90000);
        assertEquals(GdprActivity.class, host.top().getClass());

        host.tick("Consent");
        host.type("Consent", "Ada Lovelace");
        host.tap("Continue", 3000, 15000);
        host.tap("Don't save", 3000, 15000);
        host.tap("Save", 3000, 15000);

        assertEquals(BrickWallActivity.class, host.top().getClass());
        assertEquals(10, tiles(host.top().findViewById(R.id.brickwall)));
    }

    private static int tiles(View v) {
        if (v.hasOnClickListeners()) {
            return 1;
        }
        int n = 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                n += tiles(((ViewGroup) v).getChildAt(i));
            }
        }
        return n;
    }
}
