package com.velnevio.mydefaultpname.galnomex.ui;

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
public class WhoDetailsActivityTest {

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

	/** A who's-who entry shows the person (J27). */
	@Test
	public void showsWhoEntry() {
		event.install();
		LoadedEvent.row(com.velnevio.mydefaultpname.galnomex.WhoData.class, "whoID", "13", "appEventId", LoadedEvent.EVENT, "whoFN", "Marie", "whoLN", "Curie", "whoORG", "Sorbonne", "whoBio", "Physicist");
		WhoDetailsActivity activity = start(WhoDetailsActivity.class, new Intent(LoadedEvent.context(), WhoDetailsActivity.class).putExtra("whoId", "13"));
		String shown = LoadedEvent.texts(activity);
		assertTrue(shown, shown.contains("Curie"));
	}
}
