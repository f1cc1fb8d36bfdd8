package com.velnevio.mydefaultpname.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventInfoActivity;
import com.velnevio.mydefaultpname.SampleEvent;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.popups.IosToastActivity;
import com.velnevio.mydefaultpname.tiles.ImageTile;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.messages.ToastMessage;

/** The home screen's secondary icon bar, built from the config's menu JSON, and its access level. */
@RunWith(RobolectricTestRunner.class)
public class MenuViewBuilderTest {

    private final List<String> toasts = new ArrayList<>();

    @Subscribe
    public void onEvent(ToastMessage m) {
        toasts.add(m.getMessage());
    }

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
    public void iconOpensItsScreenAndPremiumIconRefusesBasicAccount() throws Exception {
        SampleEvent e = new SampleEvent().config("{\"menusJson\":\"{\\\"hsMenuBtns\\\":["
                + "{\\\"id\\\":\\\"1\\\",\\\"action\\\":6,\\\"accessibilityLabel\\\":\\\"Info\\\"},"
                + "{\\\"id\\\":\\\"2\\\",\\\"action\\\":6,\\\"accessibilityLabel\\\":\\\"VIP\\\","
                + "\\\"accessLevel\\\":\\\"Premium\\\",\\\"accessLevelErrMsg\\\":\\\"Premium only\\\"}]}\"}");
        e.account.setAccountAccessLevel("Basic");
        e.save();
        HomeScreenGrid grid = HomeScreenGrid.parse("{\"cellSpacing\":4,\"widgets\":[{\"id\":1,\"type\":\"imageView\",\"action\":7,"
                + "\"title\":\"Maps\",\"width\":1,\"height\":0.25,\"phoneWidth\":1,\"phoneHeight\":0.25}]}");
        grid.setGridType(HomeScreenGrid.BRICKWALL_TYPE);
        new ImageTile(SampleEvent.EVENT, SampleEvent.CLIENT, grid).save();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        BrickWallActivity a = Robolectric.buildActivity(BrickWallActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().register(this);

        List<View> icons = new ArrayList<>();
        clickables(a.findViewById(R.id.secondary_menu_icons), icons);
        assertEquals(2, icons.size());

        icons.get(0).performClick();
        assertEquals(EventInfoActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        icons.get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // refused: only the error toast (IosToastActivity) opens, with the button's message
        assertEquals(List.of("Premium only"), toasts);
        assertEquals(IosToastActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
