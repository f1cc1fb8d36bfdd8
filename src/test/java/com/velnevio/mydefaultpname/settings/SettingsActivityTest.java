package com.velnevio.mydefaultpname.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.AboutAppActivity;
import com.velnevio.mydefaultpname.SampleEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.settingsrows.SettingsItem;

/** The settings list, its "about the app" row, and the developer-only row kept from ordinary accounts. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static SettingsActivity open(int option, List<String> labels) {
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SettingsActivity.class)
                .putExtra("settingsOption", option);
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (SettingsItem item : a.items) {
            labels.add(item.label);
        }
        return a;
    }

    /** The event's settings (tile 15) show the build, and no scavenger-hunt reset for an ordinary account. */
    @Test
    public void eventSettingsListBuildButNoDeveloperReset() throws Exception {
        new SampleEvent().save();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        List<String> labels = new ArrayList<>();
        SettingsActivity a = open(0, labels);
        assertTrue(labels.contains(a.getString(R.string.build_number, "GM-08-02-2024")));
        assertFalse(labels.contains(a.getString(R.string.reset_scavenger_hunt)));
    }

    /** The container's settings (option 1) open "about the app". */
    @Test
    public void containerSettingsOpenAboutApp() throws Exception {
        new SampleEvent().save();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        List<String> labels = new ArrayList<>();
        SettingsActivity a = open(1, labels);
        a.onItemClick(null, null, labels.indexOf(a.getString(R.string.about_the_app)), 0);
        assertEquals(AboutAppActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
