package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit;

import static com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListActivityTest.offlineLeadEvent;
import static com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import app.session.DatabaseHelper;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.SampleEvent;
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity;
import com.velnevio.mydefaultpname.testing.LoadedEvent;
import lead.LeadDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The edit screen shows the stored lead's fields and saves a changed one. */
@RunWith(RobolectricTestRunner.class)
public class LeadEditActivityTest {

    /** A stored lead (Ada Lovelace, Analytical Engines, France) opened as the profile's EDIT button does. */
    private static LeadEditActivity openStoredLead() throws Exception {
        offlineLeadEvent("{}");
        LeadEntity lead = new LeadEntity();
        lead.setAccountID("1001");
        lead.setEventId(SampleEvent.EVENT);
        lead.setClientId(SampleEvent.CLIENT);
        lead.setFn("Ada");
        lead.setLn("Lovelace");
        lead.setOrg("Analytical Engines");
        lead.setCountry("France");
        LoadedEvent.save(lead);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeadEditActivity.class)
                .putExtra("LeadAccountID", "1001");
        LeadEditActivity activity = Robolectric.buildActivity(LeadEditActivity.class, intent).setup().get();
        settle(1500);
        return activity;
    }

    private static LeadEntity stored() {
        return new LeadDataSource(DatabaseHelper.getHelper(RuntimeEnvironment.getApplication()))
                .findLead(SampleEvent.EVENT, SampleEvent.CLIENT, "1001");
    }

    @Test
    public void showsStoredFieldsAndSavesChangedOrganisation() throws Exception {
        LeadEditActivity activity = openStoredLead();

        assertEquals("Ada", ((EditText) activity.findViewById(R.id.first_name_et)).getText().toString());
        assertEquals("Analytical Engines", ((EditText) activity.findViewById(R.id.organization_et)).getText().toString());
        assertEquals("France", ((EditText) activity.findViewById(R.id.country_et)).getText().toString());

        ((EditText) activity.findViewById(R.id.organization_et)).setText("Babbage & Co");
        activity.findViewById(R.id.btnSave).performClick();
        settle(1500);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("1001", shadowOf(activity).getResultIntent().getStringExtra("LeadAccountID"));
        assertEquals("Babbage & Co", stored().getOrg());
    }

    /** A lead must keep its last name: saving without one is refused with a message and stores nothing. */
    @Test
    public void blankLastNameIsRefusedAndNothingSaved() throws Exception {
        LeadEditActivity activity = openStoredLead();

        ((EditText) activity.findViewById(R.id.last_name_et)).setText(" ");
        ((EditText) activity.findViewById(R.id.organization_et)).setText("Babbage & Co");
        activity.findViewById(R.id.btnSave).performClick();
        settle(1500);

        assertFalse(activity.isFinishing());
        assertEquals("Enter Last Name", ShadowToast.getTextOfLatestToast());
        assertEquals("Lovelace", stored().getLn());
        assertEquals("Analytical Engines", stored().getOrg());
    }
}
