package com.velnevio.mydefaultpname.posters.speakers.ui;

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
public class BrowsePosterSpeakersTest {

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

	/** Browse poster presenters lists the event's presenters. */
	@Test
	public void listsPosterPresenters() {
		event.install();
		LoadedEvent.row(com.velnevio.mydefaultpname.presenters.PosterPresenterData.class, "harvesterId", "21", "appClientID", LoadedEvent.CLIENT, "appEventID", LoadedEvent.EVENT, "fn", "Rosalind", "ln", "Franklin", "fulln", "Rosalind Franklin");
		BrowsePosterSpeakers activity = start(BrowsePosterSpeakers.class, new Intent(LoadedEvent.context(), BrowsePosterSpeakers.class));
		String shown = LoadedEvent.texts(activity);
		assertTrue(shown, shown.contains("Franklin"));
	}
}
