package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions;

import static com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListActivityTest.offlineLeadEvent;
import static com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.session.DatabaseHelper;
import com.velnevio.mydefaultpname.SampleEvent;
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity;
import com.velnevio.mydefaultpname.testing.LoadedEvent;
import lead.LeadDataSource;

import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The booth's tags are offered under their category, and a picked tag is added to the lead's tags. */
@RunWith(RobolectricTestRunner.class)
public class LeadActionsActivityTest {

    @Test
    public void showsBoothTagsAndAddsPickedTagToLead() throws Exception {
        offlineLeadEvent("{\"tags\":[{\"id\":3,\"name\":\"Send brochure\",\"category\":\"Follow-up\"},"
                + "{\"id\":4,\"name\":\"Call back\",\"category\":\"Follow-up\"}]}");
        LeadEntity lead = new LeadEntity();
        lead.setAccountID("1001");
        lead.setEventId(SampleEvent.EVENT);
        lead.setClientId(SampleEvent.CLIENT);
        lead.setTags("4");
        LoadedEvent.save(lead);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeadActionsActivity.class)
                .putExtra("LeadAccountID", "1001");
        LeadActionsActivity activity = Robolectric.buildActivity(LeadActionsActivity.class, intent).setup().get();
        settle(1500);

        String shown = LoadedEvent.texts(activity);
        assertTrue(shown, shown.contains("Follow-up|Send brochure|Call back|"));

        ArrayList<View> brochure = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(brochure, "Send brochure", View.FIND_VIEWS_WITH_TEXT);
        brochure.get(0).performClick();
        activity.saveButton.performClick();
        settle(1500);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("4,3", new LeadDataSource(DatabaseHelper.getHelper(RuntimeEnvironment.getApplication()))
                .findLead(SampleEvent.EVENT, SampleEvent.CLIENT, "1001").getTags());
    }
}
