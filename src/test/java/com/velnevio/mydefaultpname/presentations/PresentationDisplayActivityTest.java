package com.velnevio.mydefaultpname.presentations;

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
public class PresentationDisplayActivityTest {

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

	/** The detail screen shows the presentation the list opened (J17). */
	@Test
	public void showsThePresentation() {
		event.install();
		LoadedEvent.row(com.velnevio.mydefaultpname.presentations.PresentationData.class, "id", "1", "appClientID", LoadedEvent.CLIENT, "appEventID", LoadedEvent.EVENT, "title", "Keynote", "titleSorting", "Keynote", "scheduleCode", "P", "trackName", "");
		PresentationDisplayActivity activity = start(PresentationDisplayActivity.class, new Intent(LoadedEvent.context(), PresentationDisplayActivity.class).putExtra("presentationID", "1"));
		String shown = LoadedEvent.texts(activity);
		assertTrue(shown, shown.contains("Keynote"));
	}
}
