package com.velnevio.mydefaultpname.gdpr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.SampleEvent;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.popups.PopupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.gdpr.GdprDao;
import app.session.DatabaseHelper;

/** The GDPR consent screen shows the stored form and only lets a signed consent through. */
@RunWith(RobolectricTestRunner.class)
public class GdprActivityTest {

    private SampleEvent event;
    private GdprActivity activity;

    @Before
    public void setUp() throws Exception {
        event = new SampleEvent();
        event.account.setGdprSigned(false);
        event.save();
        GdprData form = new GdprData();
        form.setId("G8001");
        form.setAppEventID(SampleEvent.EVENT);
        form.setAppClientID(SampleEvent.CLIENT);
        form.setTitle("Your data at this event");
        form.setInstructions("Please read and agree to continue.");
        form.setSummary("We keep your profile for the event.");
        form.setButtonLabel("Continue");
        new GdprDao(RuntimeEnvironment.getApplication()).save(form);
        ActivityController<GdprActivity> controller =
                Robolectric.buildActivity(GdprActivity.class, new Intent()).setup();
        activity = controller.get();
    }

    private boolean storedConsent() throws Exception {
        AccountDetails stored = (AccountDetails) DatabaseHelper.getHelper(activity).getDao(AccountDetails.class).queryForAll().get(0);
        return stored.isGdprSigned();
    }

    private String popupMessage() {
        Intent popup = shadowOf(activity).getNextStartedActivity();
        assertEquals(PopupActivity.class.getName(), popup.getComponent().getClassName());
        return popup.getCharSequenceExtra("messageExtra").toString();
    }

    /** Ticking consent and signing with the account's name stores the consent and goes on to home. */
    @Test
    public void signedConsentIsStoredAndOnboardingContinues() throws Exception {
        assertEquals("Please read and agree to continue.",
                ((TextView) activity.findViewById(R.id.instructions)).getText().toString());
        TextView submit = activity.findViewById(R.id.submit);
        assertEquals("Continue", submit.getText().toString());

        activity.consentCheckbox.setChecked(true);
        activity.fullName.setText("Ada Lovelace");
        submit.performClick();

        assertTrue(storedConsent());
        assertEquals(BrickWallActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Without the tick, or signed with a name that is not the account's, consent is refused. */
    @Test
    public void refusesWithoutTickOrWithOtherName() throws Exception {
        activity.fullName.setText("Ada Lovelace");
        activity.submit.performClick();
        assertEquals(activity.getString(R.string.you_must_consent_to_continue), popupMessage());

        activity.consentCheckbox.setChecked(true);
        activity.fullName.setText("Grace Hopper");
        activity.submit.performClick();
        assertEquals(activity.getString(R.string.you_must_sign_name_to_continue), popupMessage());

        assertFalse(storedConsent());
        assertFalse(activity.isFinishing());
    }
}
