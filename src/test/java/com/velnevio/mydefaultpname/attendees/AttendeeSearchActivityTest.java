package com.velnevio.mydefaultpname.attendees;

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
public class AttendeeSearchActivityTest {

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

	/** The attendee search lists the event's attendees (J25). */
	@Test
	public void listsAttendees() {
		event.install();
		LoadedEvent.row(AttendeeData.class, "attendeeID", "8", "appEventID", LoadedEvent.EVENT, "firstName", "Grace", "lastName", "Hopper", "company", "Navy", "status", "Active");
		AttendeeSearchActivity activity = start(AttendeeSearchActivity.class, new Intent(LoadedEvent.context(), AttendeeSearchActivity.class));
		String shown = LoadedEvent.texts(activity);
		assertTrue(shown, shown.contains("Hopper"));
	}
}
