package com.velnevio.mydefaultpname.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velnevio.mydefaultpname.testing.LoadedEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import app.navigation.Navigation;

@RunWith(RobolectricTestRunner.class)
public class MessageSearchActivityTest {

	private final LoadedEvent event = new LoadedEvent();

	@Before
	public void setUp() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private static void message(String id, String event, String sent, String title) {
		LoadedEvent.row(MessageData.class, "id", id, "guid", "g" + id, "appEventID", event, "appClientID", LoadedEvent.CLIENT,
				"sentUnixTimeStamp", sent, "title", title, "from", "Organisers", "msg", "Text of " + title);
	}

	/** The message list shows the event's messages, newest first, and no other event's. */
	@Test
	public void listsEventMessagesNewestFirst() {
		LoadedEvent.set(event.config, "hasNotifications", "1");
		event.install();
		message("1", LoadedEvent.EVENT, "1700000000", "Doors open");
		message("2", LoadedEvent.EVENT, "1700090000", "Keynote moved");
		message("3", "E2", "1700050000", "Other event");

		android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get(); // the app opens it from a screen
		Navigation.openMessageSearch(from);
		Intent opened = shadowOf(from).getNextStartedActivity();
		assertEquals(MessageSearchActivity.class.getName(), opened.getComponent().getClassName());
		MessageSearchActivity activity = Robolectric.buildActivity(MessageSearchActivity.class, opened).setup().get();
		ShadowLooper.idleMainLooper();

		String shown = LoadedEvent.texts(activity);
		assertTrue(shown, shown.indexOf("Keynote moved") >= 0 && shown.indexOf("Keynote moved") < shown.indexOf("Doors open"));
		assertTrue(shown, !shown.contains("Other event"));
	}

	/** With neither app users nor notifications on, messages stay closed with a toast. */
	@Test
	public void closedWhenAlertsOff() {
		event.install();
		android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get(); // the app opens it from a screen
		Navigation.openMessageSearch(from);
		assertNull(shadowOf(from).getNextStartedActivity());
		assertEquals("Alerts are not turned on for this event.", ShadowToast.getTextOfLatestToast());
	}
}
