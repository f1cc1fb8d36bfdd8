package com.velnevio.mydefaultpname.posters;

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
public class PosterSearchActivityTest {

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

	/** The poster search lists the event's posters (J20). */
	@Test
	public void listsEventPosters() {
		event.install();
		LoadedEvent.row(PosterData.class, "id", "5", "appClientID", LoadedEvent.CLIENT, "appEventID", LoadedEvent.EVENT, "title", "Cell walls", "titleSorting", "Cell walls", "number", "P1");
		Bundle b = new Bundle();
		b.putInt("searchOption", 0);
		PosterSearchActivity activity = start(PosterSearchActivity.class, new Intent(LoadedEvent.context(), PosterSearchActivity.class).putExtra("bundleExtra", b));
		String shown = LoadedEvent.texts(activity);
		assertTrue(shown, shown.contains("Cell walls"));
	}
}
