package com.velnevio.mydefaultpname;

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
public class MapTraverseActivityTest {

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

	/** The maps screen shows the event's map by its label (J24). */
	@Test
	public void showsEventMap() {
		event.install();
		LoadedEvent.row(com.velnevio.mydefaultpname.maps.MapData.class, "mapID", "4", "appClientID", LoadedEvent.CLIENT, "appEventID", LoadedEvent.EVENT, "label", "Level 1", "url", "http://maps.example/l1.png");
		MapTraverseActivity activity = start(MapTraverseActivity.class, new Intent(LoadedEvent.context(), MapTraverseActivity.class));
		String shown = LoadedEvent.texts(activity);
		assertTrue(shown, shown.contains("Level 1"));
	}
}
