package com.velnevio.mydefaultpname.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventInfoActivity;
import com.velnevio.mydefaultpname.SampleEvent;
import com.velnevio.mydefaultpname.tiles.ImageTile;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The home tile wall draws the stored grid's tiles and opens them, behind each tile's access level. */
@RunWith(RobolectricTestRunner.class)
public class BrickWallActivityTest {

    private static final String GRID = "{\"imageBaseUrl\":\"https://www.conference-host.example/uploads/images/\","
            + "\"cellSpacing\":4,\"hideSecondaryMenu\":true,\"widgets\":["
            + "{\"id\":1,\"type\":\"imageView\",\"action\":6,\"title\":\"Event info\",\"width\":0.5,\"height\":0.25,"
            + "\"phoneWidth\":0.5,\"phoneHeight\":0.25},"
            + "{\"id\":2,\"type\":\"imageView\",\"action\":15,\"title\":\"Settings\",\"width\":0.5,\"height\":0.25,"
            + "\"phoneWidth\":0.5,\"phoneHeight\":0.25,\"accessLevel\":\"Premium\","
            + "\"accessLevelErrMsg\":\"Premium members only\"}]}";

    private static void clickables(View v, List<View> out) {
        if (v.hasOnClickListeners()) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                clickables(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void tilesOpenTheirScreenAndPremiumTileRefusesBasicAccount() throws Exception {
        SampleEvent e = new SampleEvent();
        e.account.setAccountAccessLevel("Basic");
        e.save();
        HomeScreenGrid grid = HomeScreenGrid.parse(GRID);
        grid.setGridType(HomeScreenGrid.BRICKWALL_TYPE);
        new ImageTile(SampleEvent.EVENT, SampleEvent.CLIENT, grid).save();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        BrickWallActivity a = Robolectric.buildActivity(BrickWallActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TableLayout wall = a.findViewById(R.id.brickwall);
        List<View> tiles = new ArrayList<>();
        clickables(wall, tiles);
        assertEquals(2, tiles.size());

        tiles.get(0).performClick();
        assertEquals(EventInfoActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        tiles.get(1).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(refusal);
        assertEquals("Premium members only",
                ((TextView) refusal.findViewById(android.R.id.message)).getText().toString());
    }
}
