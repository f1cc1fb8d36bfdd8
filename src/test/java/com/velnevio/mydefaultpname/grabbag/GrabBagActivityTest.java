package com.velnevio.mydefaultpname.grabbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventInfoActivity;
import com.velnevio.mydefaultpname.SampleEvent;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.tiles.ImageTile;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A grab bag opens the stored tile grid of its widget; without one it closes. */
@RunWith(RobolectricTestRunner.class)
public class GrabBagActivityTest {

    private static void clickables(View v, List<View> out) {
        if (v.hasOnClickListeners()) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                clickables(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static GrabBagActivity open(String widgetId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GrabBagActivity.class)
                .putExtra("grabBagWidgetIdExtra", widgetId);
        return Robolectric.buildActivity(GrabBagActivity.class, i).setup().get();
    }

    @Test
    public void showsTheGrabBagsTilesAndOpensThem() throws Exception {
        new SampleEvent().save();
        HomeScreenGrid grid = HomeScreenGrid.parse("{\"cellSpacing\":4,\"widgets\":[{\"id\":7,"
                + "\"type\":\"imageView\",\"action\":6,\"title\":\"Event info\",\"width\":1,\"height\":0.25,"
                + "\"phoneWidth\":1,\"phoneHeight\":0.25}]}");
        grid.setGridType(HomeScreenGrid.GRAB_BAG_TYPE);
        grid.setGrabBagWidgetId("12");
        new ImageTile(SampleEvent.EVENT, SampleEvent.CLIENT, grid).save();

        GrabBagActivity a = open("12");
        List<View> tiles = new ArrayList<>();
        clickables(a.findViewById(R.id.tiled_wall), tiles);
        assertEquals(1, tiles.size());
        tiles.get(0).performClick();
        assertEquals(EventInfoActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closesWhenTheGrabBagIsNotStored() throws Exception {
        new SampleEvent().save();
        assertTrue(open("99").isFinishing());
    }
}
