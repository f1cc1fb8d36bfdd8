package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velnevio.mydefaultpname.testing.LoadedEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class UniversalSearchActivityTest {

	private LoadedEvent event;

	@Before
	public void setUp() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		event = new LoadedEvent();
	}

	private static <A extends Activity> A start(Class<A> type, Intent intent) {
		A activity = Robolectric.buildActivity(type, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	/** Universal search finds a presentation by a word of its title. */
	@Test
	public void findsPresentationsByWord() {
		LoadedEvent.set(event.config, "hasPresentations", "1");
		event.install();
		LoadedEvent.row(com.velnevio.mydefaultpname.presentations.PresentationData.class, "id", "1", "appClientID", LoadedEvent.CLIENT, "appEventID", LoadedEvent.EVENT, "title", "Quantum dots", "titleSorting", "Quantum dots", "scheduleCode", "P");
		UniversalSearchActivity activity = start(UniversalSearchActivity.class, new Intent(LoadedEvent.context(), UniversalSearchActivity.class));
		((android.widget.EditText) activity.findViewById(com.velnevio.eventsatfmi.R.id.search_box)).setText("Quantum");
		ShadowLooper.idleMainLooper();
		assertTrue(LoadedEvent.texts(activity), LoadedEvent.texts(activity).contains("Presentations (1)"));
		((android.widget.ExpandableListView) activity.getListView()).expandGroup(0);
		ShadowLooper.idleMainLooper();
		String shown = LoadedEvent.texts(activity);
		assertTrue(shown, shown.contains("Quantum dots"));
	}

	/** An app user found by name is bookmarked with the star on its row. */
	@Test
	public void appUserIsBookmarkedFromItsRow() throws Exception {
		LoadedEvent.set(event.config, "appUserAccessLevels", "1");
		LoadedEvent.set(event.account, "accountAccessLevel", "1");
		event.install();
		LoadedEvent.row(com.velnevio.mydefaultpname.appusers.AppUser.class, "accountID", "1003", "appEventID", LoadedEvent.EVENT, "firstName", "Alan", "lastName", "Turing", "shareStatus", "1");
		UniversalSearchActivity activity = start(UniversalSearchActivity.class, new Intent(LoadedEvent.context(), UniversalSearchActivity.class));
		((android.widget.EditText) activity.findViewById(com.velnevio.eventsatfmi.R.id.search_box)).setText("Turing");
		ShadowLooper.idleMainLooper();
		((android.widget.ExpandableListView) activity.getListView()).expandGroup(0);
		ShadowLooper.idleMainLooper();
		activity.getListView().findViewById(com.velnevio.eventsatfmi.R.id.row_bookmarked_iv).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("1", ((com.velnevio.mydefaultpname.appusers.AppUser) app.session.DatabaseHelper.getHelper(LoadedEvent.context())
				.getDao(com.velnevio.mydefaultpname.appusers.AppUser.class).queryForId("1003")).getBookmarked());
	}
}
