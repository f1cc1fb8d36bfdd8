package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.SampleEvent;
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity;
import com.velnevio.mydefaultpname.testing.FromStart;
import com.velnevio.mydefaultpname.testing.LoadedEvent;

import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The lead list shows the leads stored for the event and narrows them by the search box. */
@RunWith(RobolectricTestRunner.class)
public class LeadListActivityTest {

    /**
     * The sample event with a signed-in exhibitor whose lead JSON carries the given lead data
     * (questions, tags), a config with the lead settings, a device id, and no network: the lead
     * screens then work on what is stored on the device. Used by the other lead screens' tests.
     */
    public static void offlineLeadEvent(String leadData) throws Exception {
        SampleEvent e = new SampleEvent();
        e.account.setLeadJSON("{\"leadInfo\":{\"exhibitorId\":7,\"staffId\":8,\"primaryId\":\"p\",\"secondaryId\":\"s\"},"
                + "\"leadData\":" + leadData + "}");
        e.config("{\"navBgColor\":\"#003366\",\"navFgColor\":\"#FFFFFF\",\"velriVikJson\":\"{}\"}").save();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    public static void lead(String accountId, String first, String last, String org) {
        LeadEntity lead = new LeadEntity();
        lead.setAccountID(accountId);
        lead.setEventId(SampleEvent.EVENT);
        lead.setClientId(SampleEvent.CLIENT);
        lead.setFn(first);
        lead.setLn(last);
        lead.setFulln(first + " " + last);
        lead.setFulln2(last + ", " + first);
        lead.setOrg(org);
        LoadedEvent.save(lead);
    }

    public static void settle(int ms) throws InterruptedException {
        for (int i = 0; i < ms / 20; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static LeadListActivity openList() throws Exception {
        offlineLeadEvent("{}");
        lead("1001", "Ada", "Lovelace", "Analytical Engines");
        lead("1002", "Grace", "Hopper", "Navy");
        // started as the LEADS button starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeadListActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LeadListActivity activity = Robolectric.buildActivity(LeadListActivity.class, intent).setup().get();
        settle(1500);
        return activity;
    }

    /**
     * From the start as the exhibitor's staff member, the home screen's lead bar Leads button lists the leads the
     * stand-in holds for the exhibitor; a lead's profile posts its notes to the lead service.
     */
    @Test
    public void leadsButtonFromTheStartListsTheExhibitorsLeads() throws Exception {
        eventserver.EventServer.start();
        try {
            host.AndroidHost host = FromStart.home("grace.hopper@mail.example", "sample-pass-2", "Grace Hopper");
            host.tap("Leads", 3000, 30000);
            assertTrue(host.texts().toString(), host.top() instanceof LeadListActivity
                    && host.texts().containsAll(java.util.Arrays.asList("Turing, Alan", "Franklin, Rosalind")));

            host.tap("Turing, Alan", 3000, 30000);
            host.tap("Notes", 3000, 30000);
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_notes_edit_text)).setText("Call on Monday");
            host.tap("Save", 3000, 30000);
            assertTrue(eventserver.Store.list("leads").toString(),
                    eventserver.Store.list("leads").toString().contains("notes=Call on Monday"));
        } finally {
            eventserver.EventServer.stop();
        }
    }

    /** Offline, the list comes from the leads already on the device. */
    @Test
    public void offlineListShowsStoredLeadsAndSearchNarrowsThem() throws Exception {
        LeadListActivity activity = openList();

        String shown = LoadedEvent.texts(activity);
        assertTrue(shown, shown.contains("Lovelace, Ada|"));
        assertTrue(shown, shown.contains("Hopper, Grace|"));

        ((EditText) activity.findViewById(R.id.search_box)).setText("Hop");
        settle(1500);

        shown = LoadedEvent.texts(activity);
        assertTrue(shown, shown.contains("Hopper, Grace|"));
        assertFalse(shown, shown.contains("Lovelace"));
    }

    /** The organisation category lists the leads by organisation; a row then shows that organisation's leads by name. */
    @Test
    public void organisationCategoryDrillsIntoItsLeads() throws Exception {
        LeadListActivity activity = openList();

        ((RadioButton) activity.getWindow().getDecorView().findViewWithTag("2")).performClick();
        settle(1500);
        String shown = LoadedEvent.texts(activity);
        assertTrue(shown, shown.contains("Analytical Engines|"));
        assertTrue(shown, shown.contains("Navy|"));
        assertFalse(shown, shown.contains("Hopper, Grace"));

        ArrayList<View> navy = new ArrayList<>();
        activity.leadListView.findViewsWithText(navy, "Navy", View.FIND_VIEWS_WITH_TEXT);
        ((View) navy.get(0).getParent()).performClick();
        settle(1500);
        shown = LoadedEvent.texts(activity);
        assertTrue(shown, shown.contains("Hopper, Grace|"));
        assertFalse(shown, shown.contains("Lovelace"));
    }
}
