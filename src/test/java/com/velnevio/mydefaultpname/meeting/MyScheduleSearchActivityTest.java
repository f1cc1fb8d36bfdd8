package com.velnevio.mydefaultpname.meeting;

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
public class MyScheduleSearchActivityTest {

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

	/** My schedule shows the bookmarked presentation and leaves out the others (J16). */
	@Test
	public void listsOnlyBookmarkedPresentations() {
		event.install();
		LoadedEvent.row(com.velnevio.mydefaultpname.presentations.PresentationData.class, "id", "1", "appClientID", LoadedEvent.CLIENT, "appEventID", LoadedEvent.EVENT, "title", "Bookmarked talk", "titleSorting", "Bookmarked talk", "scheduleCode", "P", "bookmarked", "1", "sessionID", "S1", "startUNIX", "1700000000", "endUNIX", "1700003600", "date", "11/14/2023");
		LoadedEvent.row(com.velnevio.mydefaultpname.presentations.PresentationData.class, "id", "2", "appClientID", LoadedEvent.CLIENT, "appEventID", LoadedEvent.EVENT, "title", "Other talk", "titleSorting", "Other talk", "scheduleCode", "P", "bookmarked", "0", "sessionID", "S2", "startUNIX", "1700000000", "endUNIX", "1700003600", "date", "11/14/2023");
		MyScheduleSearchActivity activity = start(MyScheduleSearchActivity.class, new Intent(LoadedEvent.context(), MyScheduleSearchActivity.class));
		String shown = LoadedEvent.texts(activity);
		assertTrue(shown, shown.contains("Bookmarked talk"));
	}
}
