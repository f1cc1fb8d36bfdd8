package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions;

import static com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListActivityTest.lead;
import static com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListActivityTest.offlineLeadEvent;
import static com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.session.DatabaseHelper;
import com.velnevio.eventsatfmi.R;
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
import org.robolectric.shadows.ShadowToast;

/** The questions of the booth's lead JSON are shown, and a picked answer is kept for the lead. */
@RunWith(RobolectricTestRunner.class)
public class LeadQuestionsActivityTest {

    @Test
    public void showsQuestionsAndKeepsPickedAnswer() throws Exception {
        offlineLeadEvent("{\"questions\":[{\"id\":11,\"type\":\"multiChoice\",\"title\":\"Budget approved?\","
                + "\"maxSelects\":1,\"answers\":[\"Yes\",\"Not yet\"]}]}");
        lead("1001", "Ada", "Lovelace", "Analytical Engines");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeadQuestionsActivity.class)
                .putExtra("LeadAccountID", "1001");
        LeadQuestionsActivity activity = Robolectric.buildActivity(LeadQuestionsActivity.class, intent).setup().get();
        settle(1500);

        String shown = LoadedEvent.texts(activity);
        assertTrue(shown, shown.contains("1  Budget approved?|Yes|Not yet|"));

        ArrayList<View> yes = new ArrayList<>();
        activity.findViewById(R.id.llQuestions).findViewsWithText(yes, "Yes", View.FIND_VIEWS_WITH_TEXT);
        yes.get(0).performClick();
        activity.findViewById(R.id.btnSave).performClick();
        settle(1500);

        assertTrue(activity.isFinishing());
        LeadEntity saved = new LeadDataSource(DatabaseHelper.getHelper(RuntimeEnvironment.getApplication()))
                .findLead(SampleEvent.EVENT, SampleEvent.CLIENT, "1001");
        assertTrue(saved.getAnswersJson(), saved.getAnswersJson().contains("\"Yes\""));
        assertFalse(saved.getAnswersJson(), saved.getAnswersJson().contains("Not yet"));
    }

    /** A question that needs an answer blocks the save: the screen stays open and no answer is stored. */
    @Test
    public void unansweredRequiredQuestionBlocksSave() throws Exception {
        offlineLeadEvent("{\"questions\":[{\"id\":11,\"type\":\"multiChoice\",\"title\":\"Budget approved?\","
                + "\"minSelects\":1,\"maxSelects\":1,\"answers\":[\"Yes\",\"Not yet\"]}]}");
        lead("1001", "Ada", "Lovelace", "Analytical Engines");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeadQuestionsActivity.class)
                .putExtra("LeadAccountID", "1001");
        LeadQuestionsActivity activity = Robolectric.buildActivity(LeadQuestionsActivity.class, intent).setup().get();
        settle(1500);

        activity.findViewById(R.id.btnSave).performClick();
        settle(1500);

        assertFalse(activity.isFinishing());
        assertEquals("The questions highlighted in red need attention before saving", ShadowToast.getTextOfLatestToast());
        assertNull(new LeadDataSource(DatabaseHelper.getHelper(RuntimeEnvironment.getApplication()))
                .findLead(SampleEvent.EVENT, SampleEvent.CLIENT, "1001").getAnswersJson());
    }
}
