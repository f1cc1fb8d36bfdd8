package com.velnevio.mydefaultpname.posters.speakers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velnevio.mydefaultpname.posters.PosterDisplayActivity;
import com.velnevio.mydefaultpname.testing.FromStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

	/**
	 * From the start: poster 101 lists its presenter, Ignaz Semmelweis, with his role; the Poster presenters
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
