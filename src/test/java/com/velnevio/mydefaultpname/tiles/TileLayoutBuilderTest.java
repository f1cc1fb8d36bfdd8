package com.velnevio.mydefaultpname.tiles;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.testing.FromStart;

import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eventserver.EventServer;
import host.AndroidHost;

/** The home screen lays out the stand-in's grid in tiles that a finger can tap. */
@RunWith(RobolectricTestRunner.class)
public class TileLayoutBuilderTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        EventServer.start();
    }

    @AfterClass
    public static void stopStandIn() {
        EventServer.stop();
    }

    /** From the start: the Schedule tile lies within the visible tile wall and is at least a third of the screen wide. */
    @Test
    public void scheduleTileIsLaidOutWithinTheVisibleWall() throws Exception {
        AndroidHost host = FromStart.home();
        View scroller = host.top().findViewById(R.id.brickwall_scroller);
        ArrayList<View> found = new ArrayList<>();
        host.top().findViewById(R.id.brickwall).findViewsWithText(found, "Schedule", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.removeIf(v -> !"Schedule".contentEquals(v.getContentDescription()));
        assertTrue("no Schedule tile", found.size() == 1);

        Rect wall = new Rect();
        Rect tile = new Rect();
        assertTrue("the tile wall is not shown", scroller.getGlobalVisibleRect(wall));
        found.get(0).getGlobalVisibleRect(tile);
        assertTrue(tile + " is not within " + wall, !tile.isEmpty() && wall.contains(tile));
        assertTrue(tile.width() + " of " + scroller.getRootView().getWidth(), tile.width() * 3 >= scroller.getRootView().getWidth());
    }
}
