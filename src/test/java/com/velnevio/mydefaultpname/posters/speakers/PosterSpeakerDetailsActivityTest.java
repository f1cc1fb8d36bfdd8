package com.velnevio.mydefaultpname.posters.speakers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velnevio.mydefaultpname.posters.PosterDisplayActivity;
import com.velnevio.mydefaultpname.testing.FromStart;
import com.velnevio.mydefaultpname.testing.LoadedEvent;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import eventserver.EventServer;
import host.AndroidHost;

@RunWith(RobolectricTestRunner.class)
public class PosterSpeakerDetailsActivityTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		EventServer.start();
	}

	@AfterClass
	public static void stopStandIn() {
		EventServer.stop();
	}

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

	/** A poster presenter's page shows the presenter (J21). */
	@Test
	public void showsPresenterDetails() {
		event.install();
		LoadedEvent.row(com.velnevio.mydefaultpname.presenters.PosterPresenterData.class, "harvesterId", "21", "appClientID", LoadedEvent.CLIENT, "appEventID", LoadedEvent.EVENT, "fn", "Rosalind", "ln", "Franklin", "fulln", "Rosalind Franklin", "bio", "Chemist");
		PosterSpeakerDetailsActivity activity = start(PosterSpeakerDetailsActivity.class, new Intent(LoadedEvent.context(), PosterSpeakerDetailsActivity.class).putExtra("posterPresenterID", "21"));
		String shown = LoadedEvent.texts(activity);
		assertTrue(shown, shown.contains("Franklin"));
	}

	/**
	 * J20 and J21 from the start: poster 101 lists its presenter, Ignaz Semmelweis, with his role; the Poster presenters
	 * tile opens his page with his bio.
	 */
	@Test
	public void posterListsItsPresenterWhosePageShowsHisBio() throws Exception {
		AndroidHost host = FromStart.home();
		Activity home = host.top();
		FromStart.tile(host, 80);
		host.tap("Hand hygiene in busy wards", 3000, 30000);
		assertEquals(host.texts().toString(), PosterDisplayActivity.class, host.top().getClass());
		assertTrue(host.texts().toString(), host.texts().contains("Presenting author:") && host.texts().contains("Ignaz Semmelweis"));

		while (host.top() != home) {
			host.top().onBackPressed();
			host.follow(1500, 10000);
		}
		FromStart.tile(host, 24);
		host.tap("Semmelweis, Ignaz", 3000, 30000);
		assertEquals(host.texts().toString(), PosterSpeakerDetailsActivity.class, host.top().getClass());
		assertTrue(host.texts().toString(), host.texts().contains("Physician who showed that washing hands saves mothers on the wards."));
	}
}
