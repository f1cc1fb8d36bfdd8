package com.velnevio.mydefaultpname.architecture.ui.feature.lms.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;

import com.velnevio.mydefaultpname.architecture.ui.feature.lms.login.LmsLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LmsHomeActivityTest {

    @Before
    public void freshAppState() throws Exception {
        host.AppState.reset();
        host.AppState.openEvent("100");
    }

    /** Without an LMS session (no cookies) the LMS home sends the user to the LMS login and closes. */
    @Test
    public void withoutSessionGoesToLogin() {
        CookieManager.getInstance().removeAllCookies(null);

        LmsHomeActivity activity = Robolectric.buildActivity(LmsHomeActivity.class).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LmsLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** With an LMS session the LMS home draws the current event's home grid as its tile wall. */
    @Test
    public void withSessionDrawsTheEventsGrid() throws Exception {
        new com.velnevio.mydefaultpname.SampleEvent().save();
        com.velnevio.mydefaultpname.home.HomeScreenGrid grid = com.velnevio.mydefaultpname.home.HomeScreenGrid.parse(
                "{\"widgets\":[{\"id\":1,\"type\":\"imageView\",\"action\":6,\"title\":\"Event info\",\"width\":1,\"height\":0.25,\"phoneWidth\":1,\"phoneHeight\":0.25}]}");
        grid.setGridType(com.velnevio.mydefaultpname.home.HomeScreenGrid.BRICKWALL_TYPE);
        new com.velnevio.mydefaultpname.tiles.ImageTile(com.velnevio.mydefaultpname.SampleEvent.EVENT, com.velnevio.mydefaultpname.SampleEvent.CLIENT, grid).save();
        CookieManager.getInstance().setCookie("https://www.conference-host.example", "session=1");

        LmsHomeActivity activity = Robolectric.buildActivity(LmsHomeActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.brickWall.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }

        assertTrue(activity.brickWall.getChildCount() > 0);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
