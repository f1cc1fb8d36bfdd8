package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.attendees.AttendeeSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The People menu lists only the directories the account may open, and opens them. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    @Test
    public void peopleMenuHidesAppUsersBelowTheirAccessLevel() throws Exception {
        String[] l = new String[20];
        java.util.Arrays.fill(l, "");
        l[5] = "App users";
        l[16] = "Attendees";
        SampleEvent e = new SampleEvent().config("{\"hasAttendees\":\"1\",\"hasAppUsers\":\"1\","
                + "\"appUserAccessLevels\":\"Premium\",\"labels\":\"" + String.join("@@@", l) + "\","
                + "\"eventJson\":\"{\\\"feedSettings\\\":{},\\\"boostSettings\\\":{},\\\"presentationSettings\\\":{}}\"}");
        e.account.setAccountAccessLevel("Basic");
        e.save();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        Intent i = new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class).putExtra("menuId", 1);
        MenuActivity a = Robolectric.buildActivity(MenuActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListAdapter adapter = a.getListView().getAdapter();
        assertEquals(1, adapter.getCount());
        assertEquals("Attendees", adapter.getItem(0));

        a.onItemClick(a.getListView(), null, 0, 0);
        assertEquals(AttendeeSearchActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
