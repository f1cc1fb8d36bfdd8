package com.velnevio.mydefaultpname.glance;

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
public class GlanceActivityTest {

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

	private static Object field(Object target, String name) {
		try {
			java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(target);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The at-a-glance timetable loads the event's sessions, one row per room. */
	@Test
	public void loadsSessionsIntoRoomRows() {
		event.config.setUto("0");
		event.config.setGlanceRooms("");
		event.install();
		LoadedEvent.row(com.velnevio.mydefaultpname.presentations.PresentationData.class, "id", "1", "appClientID", LoadedEvent.CLIENT, "appEventID", LoadedEvent.EVENT, "title", "Opening", "titleSorting", "Opening", "scheduleCode", "P", "room", "Hall A", "number", "7", "startUNIX", "1700000000", "endUNIX", "1700003600");
		com.velnevio.mydefaultpname.glance.GlanceActivity activity = start(GlanceActivity.class, new Intent(LoadedEvent.context(), GlanceActivity.class));
		// The timetable draws one row per room and one block per session.
		Object view = activity.glanceView;
		java.util.List sessions = (java.util.List) field(view, "presentations");
		org.junit.Assert.assertEquals(1, sessions.size());
		org.junit.Assert.assertEquals("7. Opening", ((GlanceEvent) sessions.get(0)).getName());
		org.junit.Assert.assertEquals("[Hall A]", field(view, "rooms").toString());
		org.junit.Assert.assertEquals(android.view.View.GONE, activity.loading.getVisibility());
	}
}
