package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity;
import com.velnevio.mydefaultpname.gdpr.GdprActivity;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.janus.JanusLoadActivity;
import com.velnevio.mydefaultpname.posters.PosterSearchActivity;

import app.util.AppHelper;

import java.util.ArrayList;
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
        assertEquals(89, tiles(host.top().findViewById(R.id.brickwall), null, new ArrayList<>()).size());
    }

    /** From the home screen, the Schedule, Posters and Exhibitors tiles open their screens, which list the stand-in's sample items. */
    @Test
    public void schedulePostersAndExhibitorsTilesListTheSampleItems() throws Exception {
        AndroidHost host = com.velnevio.mydefaultpname.testing.FromStart.home();
        Activity home = host.top();

        tapTile(host, home, "Schedule");
        host.tap("Presentations", 3000, 15000);
        host.tap("Browse by title", 3000, 15000);
        assertEquals(PresentationSearchActivity.class, host.top().getClass());
        assertTrue(host.texts().toString(), host.texts().contains("(A1.1) The year in review"));

        tapTile(host, home, "Posters");
        host.tap("Browse by title", 3000, 15000);
        assertEquals(PosterSearchActivity.class, host.top().getClass());
        assertTrue(host.texts().toString(), host.texts().contains("Hand hygiene in busy wards"));

        tapTile(host, home, "Exhibitors");
        assertEquals(ExhibitorMapActivity.class, host.top().getClass());
        host.tap("Exhibitors", 3000, 15000);
        assertTrue(host.texts().toString(), host.texts().contains("Contoso Care"));
    }

    /** Back to the home screen, then a tap on its tile of that title (the tiles' accessibility labels). */
    private static void tapTile(AndroidHost host, Activity home, String title) throws Exception {
        while (host.top() != home) {
            host.top().onBackPressed();
            host.follow(1500, 10000);
        }
        tiles(home.findViewById(R.id.brickwall), title, new ArrayList<>()).get(0).performClick();
        host.follow(3000, 30000);
    }

    /** The tiles under v (views that take taps), or only those whose description is title when it is given. */
    private static List<View> tiles(View v, String title, List<View> into) {
        if (v.hasOnClickListeners()) {
            if (title == null || title.contentEquals(String.valueOf(v.getContentDescription()))) {
                into.add(v);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                tiles(((ViewGroup) v).getChildAt(i), title, into);
            }
        }
        return into;
    }
}
