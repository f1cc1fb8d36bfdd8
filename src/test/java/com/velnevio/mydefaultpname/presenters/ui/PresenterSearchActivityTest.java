package com.velnevio.mydefaultpname.presenters.ui;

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
public class PresenterSearchActivityTest {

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

	/** The speaker search lists the event's speakers (J19). */
	@Test
	public void listsEventSpeakers() {
		event.install();
		LoadedEvent.row(com.velnevio.mydefaultpname.presenters.PresenterData.class, "id", "9", "appClientID", LoadedEvent.CLIENT, "appEventID", LoadedEvent.EVENT, "fn", "Ada", "ln", "Lovelace", "fulln", "Ada Lovelace", "fulln2", "Ada Lovelace");
		PresenterSearchActivity activity = start(PresenterSearchActivity.class, new Intent(LoadedEvent.context(), PresenterSearchActivity.class));
		String shown = LoadedEvent.texts(activity);
		assertTrue(shown, shown.contains("Lovelace"));
	}
}
