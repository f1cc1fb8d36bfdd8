package com.velnevio.mydefaultpname.booths.sponsors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.SampleEvent;
import com.velnevio.mydefaultpname.booths.BoothData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.session.DatabaseHelper;

/** The sponsor list shows only sponsors, by numeric sponsor level, and opens a sponsor's site. */
@RunWith(RobolectricTestRunner.class)
public class BoothSponsorSearchActivityTest {

    private static BoothData booth(String id, String name, String sponsor, String level, String site) {
        BoothData b = new BoothData();
        b.setBoothID(id);
        b.setAppEventID(SampleEvent.EVENT);
        b.setAppClientID(SampleEvent.CLIENT);
        b.setCompanyName(name);
        b.setIsSponsor(sponsor);
        b.setSponsorLevel(level);
        b.setCompanyWebsite(site);
        return b;
    }

    @Test
    public void listsSponsorsByLevelAndOpensTheirSite() throws Exception {
        new SampleEvent().save();
        DatabaseHelper db = DatabaseHelper.getHelper(RuntimeEnvironment.getApplication());
        db.getDao(BoothData.class).create(booth("b1", "Bronze Ltd", "1", "10", ""));
        db.getDao(BoothData.class).create(booth("b2", "Gold plc", "1", "2", "www.gold.example"));
        db.getDao(BoothData.class).create(booth("b3", "Plain stand", "0", "1", ""));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        BoothSponsorSearchActivity a = Robolectric.buildActivity(BoothSponsorSearchActivity.class, new Intent())
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListAdapter adapter = a.getListView().getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("Gold plc", ((BoothData) adapter.getItem(0)).getCompanyName());
        assertEquals("Bronze Ltd", ((BoothData) adapter.getItem(1)).getCompanyName());

        a.onItemClick(a.getListView(), null, 0, 0);
        Intent site = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.gold.example", site.getDataString());
    }
}
