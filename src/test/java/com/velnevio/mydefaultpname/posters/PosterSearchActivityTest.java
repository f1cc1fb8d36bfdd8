package com.velnevio.mydefaultpname.posters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velnevio.mydefaultpname.testing.FromStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eventserver.EventServer;
import host.AndroidHost;

@RunWith(RobolectricTestRunner.class)
public class PosterSearchActivityTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		EventServer.start();
	}

	@AfterClass
	public static void stopStandIn() {
		EventServer.stop();
	}

	/**
	 * From the start: the Poster list tile (search option 14) lists the sample posters under its day buttons, and
	 * a poster opens; the poster search by topic tile (option 12, posters that have a room) lists them too.
	 */
	@Test
	public void posterTilesListThePostersAndAPosterOpens() throws Exception {
		AndroidHost host = FromStart.home();
		Activity home = host.top();
		FromStart.tile(host, 80);
		assertTrue(host.texts().toString(), host.texts().contains("All") && host.texts().contains("Hand hygiene in busy wards"));

		host.tap("Hand hygiene in busy wards", 3000, 30000);
		assertEquals(PosterDisplayActivity.class, host.top().getClass());
		assertTrue(host.texts().toString(), host.texts().contains("(101) Hand hygiene in busy wards"));

		while (host.top() != home) {
			host.top().onBackPressed();
			host.follow(1500, 10000);
		}
		FromStart.tile(host, 60);
		assertTrue(host.texts().toString(), host.texts().contains("Low-dose imaging in children"));
	}

	/** From the start: the poster page's bookmark bookmarks it, and the poster list's bookmark filter then shows it alone. */
	@Test
	public void posterBookmarkShowsUnderTheBookmarkFilter() throws Exception {
		AndroidHost host = FromStart.home();
		FromStart.tile(host, 80);
		host.tap("Hand hygiene in busy wards", 3000, 30000);
		host.tap("Bookmark", 1500, 10000);
		host.top().onBackPressed();
		host.follow(1500, 10000);
		host.top().findViewById(com.velnevio.eventsatfmi.R.id.bookmark_filter).performClick();
		host.follow(1500, 10000);
		assertTrue(host.texts().toString(), host.texts().contains("Hand hygiene in busy wards")
				&& !host.texts().contains("Low-dose imaging in children"));
	}
}
