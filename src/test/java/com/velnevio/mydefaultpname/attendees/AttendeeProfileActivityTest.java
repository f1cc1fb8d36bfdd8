package com.velnevio.mydefaultpname.attendees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.testing.LoadedEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.navigation.Navigation;
import app.session.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class AttendeeProfileActivityTest {

	/** Opens the own profile as the app does, for an account sharing Grace Hopper of Arlington, Canada. */
	private static AttendeeProfileActivity open() throws Exception {
		LoadedEvent event = new LoadedEvent();
		LoadedEvent.set(event.config, "profileEditorJson", "{\"pages\": []}");
		event.account.setAccountID("501");
		event.account.setAccountShareFirstName("Grace");
		event.account.setAccountShareLastName("Hopper");
		event.account.setAccountShareCity("Arlington");
		event.account.setAccountShareCountry("Canada"); // always in the list, so the spinner gets a real selection
		event.install();

		android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get(); // the app opens it from a screen
		Navigation.openAttendeeProfile(from, true);
		AttendeeProfileActivity activity = Robolectric.buildActivity(AttendeeProfileActivity.class,
				shadowOf(from).getNextStartedActivity()).setup().get();
		Spinner countries = activity.findViewById(R.id.country_spinner);
		for (int i = 0; i < 200 && countries.getAdapter() == null; i++) { // countries load off the main thread
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		return activity;
	}

	private static AccountDetails stored() throws Exception {
		return (AccountDetails) DatabaseHelper.getHelper(LoadedEvent.context()).getDao(AccountDetails.class).queryForAll().get(0);
	}

	/** Own profile: the screen shows the account's share fields, and Save stores the edits in the account. */
	@Test
	public void showsShareFieldsAndSaveStoresEdits() throws Exception {
		AttendeeProfileActivity activity = open();

		assertEquals("Grace", ((EditText) activity.findViewById(R.id.first_name_et)).getText().toString());
		assertEquals("Arlington", ((EditText) activity.findViewById(R.id.city_et)).getText().toString());
		((EditText) activity.findViewById(R.id.city_et)).setText("Washington");
		activity.findViewById(R.id.send).performClick();

		AccountDetails stored = stored();
		assertEquals("Washington", stored.getAccountShareCity());
		assertEquals("Hopper", stored.getAccountShareLastName());
		assertEquals("Canada", stored.getAccountShareCountry());
		assertTrue(stored.isShareProfileEntered());
		assertTrue(activity.isFinishing());
	}

	/** An email without "@" is refused with a popup; nothing is stored and the screen stays open. */
	@Test
	public void invalidEmailIsNotSaved() throws Exception {
		AttendeeProfileActivity activity = open();
		((EditText) activity.findViewById(R.id.city_et)).setText("Washington");
		((EditText) activity.findViewById(R.id.email_et)).setText("grace.navy.example");
		activity.findViewById(R.id.send).performClick();

		Intent popup = shadowOf(activity).getNextStartedActivity();
		assertEquals("Valid Email Required", popup.getCharSequenceExtra("titleExtra").toString());
		assertEquals("Arlington", stored().getAccountShareCity());
		assertFalse(stored().isShareProfileEntered());
		assertFalse(activity.isFinishing());
	}
}
