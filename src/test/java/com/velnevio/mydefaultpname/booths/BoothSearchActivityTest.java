package com.velnevio.mydefaultpname.booths;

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
public class BoothSearchActivityTest {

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

	/** The exhibitor search lists the event's exhibitors. */
	@Test
	public void listsExhibitorsByName() {
		event.install();
		LoadedEvent.row(com.velnevio.mydefaultpname.booths.BoothData.class, "boothID", "3", "companyID", "3", "appClientID", LoadedEvent.CLIENT, "appEventID", LoadedEvent.EVENT, "companyName", "Acme Corp", "nameSort", "Acme Corp", "companyBoothNumber", "101", "isExhibitor", "1");
		BoothSearchActivity activity = start(BoothSearchActivity.class, new Intent(LoadedEvent.context(), BoothSearchActivity.class).putExtra("isExhibitor", true).putExtra("ordering", 2));
		String shown = LoadedEvent.texts(activity);
		assertTrue(shown, shown.contains("Acme Corp"));
	}
}
