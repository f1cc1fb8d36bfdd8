package com.velnevio.mydefaultpname.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.config.ConfigInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DocumentSearchActivityTest {

    @org.junit.Before
    public void freshAppState() throws Exception {
        host.AppState.reset();
    }

    @After
    public void clearCaches() {
        EventScribeApplication.clearCaches();
    }

    private static DocumentData doc(String id, String status, String order) {
        DocumentData d = new DocumentData();
        d.setId(id);
        d.setAppEventID("100");
        d.setAppClientID("10");
        d.setTitle(id);
        d.setGroup("Guides");
        d.setStatus(status);
        d.setOrder(order);
        return d;
    }

    /** The list shows the event's active documents in their numeric order; a tap opens its details. */
    @Test
    public void listsActiveDocumentsInOrderAndOpensDetails() throws Exception {
        host.AppState.openEvent("100");
        DocumentDao dao = new DocumentDao(RuntimeEnvironment.getApplication());
        dao.save(doc("tenth", "Active", "10"));
        dao.save(doc("second", "Active", "2"));
        dao.save(doc("withdrawn", "Inactive", "1"));

        DocumentSearchActivity activity = Robolectric.buildActivity(DocumentSearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(com.velnevio.eventsatfmi.R.id.recycler_list);
        for (int i = 0; i < 250 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertNotNull(list.getAdapter());
        assertEquals(2, list.getAdapter().getItemCount());
        activity.onItemClick(null, null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DocumentDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("second", detail.getStringExtra("documentId"));
    }
}
