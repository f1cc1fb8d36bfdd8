package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.booths.BoothSearchActivity;
import com.velnevio.mydefaultpname.pages.PageData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.session.DatabaseHelper;

/** J13: the event info list shows the event's pages and opens each kind of page. */
@RunWith(RobolectricTestRunner.class)
public class EventInfoActivityTest {

    private static PageData page(String id, String label, String type, String info) {
        PageData p = new PageData();
        p.setId(id);
        p.setLabel(label);
        p.setType(type);
        p.setInfo(info);
        p.setAppEventID(SampleEvent.EVENT);
        p.setAppClientID(SampleEvent.CLIENT);
        return p;
    }

    @Test
    public void listsPagesAndOpensHtmlAndSponsors() throws Exception {
        new SampleEvent().save();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        DatabaseHelper db = DatabaseHelper.getHelper(org.robolectric.RuntimeEnvironment.getApplication());
        db.getDao(PageData.class).create(page("p1", "Venue and travel", "0", "<p>Pier 4</p>"));
        db.getDao(PageData.class).create(page("p2", "Our sponsors", "1", ""));

        EventInfoActivity a = Robolectric.buildActivity(EventInfoActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListAdapter adapter = a.getListView().getAdapter();
        assertEquals(2, adapter.getCount());
        TextView first = adapter.getView(0, null, a.getListView()).findViewById(R.id.list_content);
        assertEquals("Venue and travel", first.getText().toString());

        a.onItemClick(a.getListView(), null, 0, 0);
        Intent about = shadowOf(a).getNextStartedActivity();
        assertEquals(AboutEventActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("<p>Pier 4</p>", about.getSerializableExtra("about_event_html"));

        a.onItemClick(a.getListView(), null, 1, 1);
        Intent sponsors = shadowOf(a).getNextStartedActivity();
        assertEquals(BoothSearchActivity.class.getName(), sponsors.getComponent().getClassName());
        assertTrue(sponsors.getBooleanExtra("isSponsors", false));
    }
}
