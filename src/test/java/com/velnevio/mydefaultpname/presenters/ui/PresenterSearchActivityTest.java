package com.velnevio.mydefaultpname.presenters.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.testing.FromStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eventserver.EventServer;
import host.AndroidHost;

@RunWith(RobolectricTestRunner.class)
public class PresenterSearchActivityTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		EventServer.start();
	}

	@AfterClass
	public static void stopStandIn() {
		EventServer.stop();
	}

	/** From the start: the speaker search tile lists the downloaded speakers, last name first. */
	@Test
	public void speakerSearchTileListsSpeakers() throws Exception {
		AndroidHost host = FromStart.home();
		FromStart.tile(host, 51);

		assertEquals(PresenterSearchActivity.class, host.top().getClass());
		assertTrue(host.texts().toString(), host.texts().contains("Nightingale, Florence"));
	}

	/** From the start: the Speakers tile's City tab lists the speakers' cities. */
	@Test
	public void speakersTileListsTheSpeakersCities() throws Exception {
		AndroidHost host = FromStart.home();
		FromStart.tile(host, 22);
		host.tap("City", 2000, 10000);
		assertTrue(host.texts().toString(), host.texts().contains("London"));
	}

	/**
	 * From the start: (A1.1) lists its speaker, Mary Seacole; her page shows her name within its list's
	 * visible bounds above bars of the menu height, and lists the presentation.
	 */
	@Test
	public void presentationListsItsSpeakerWhosePageListsIt() throws Exception {
		AndroidHost host = FromStart.home();
		FromStart.tile(host, 46);
		host.tap("(A1.1) The year in review", 3000, 30000);
		assertTrue(host.texts().toString(), host.texts().contains("Mary Seacole"));

		host.tap("Mary Seacole", 3000, 30000);
		assertEquals(host.texts().toString(), PresenterDetailsActivity.class, host.top().getClass());
		Rect list = new Rect();
		Rect name = new Rect();
		assertTrue("the list is not shown", host.top().findViewById(android.R.id.list).getGlobalVisibleRect(list));
		assertTrue("her name is not shown", host.top().findViewById(R.id.name).getGlobalVisibleRect(name));
		assertTrue(name + " is not within " + list, list.contains(name));
		int menuHeight = host.top().getResources().getDimensionPixelSize(R.dimen.json_secondary_menu_height);
		for (int bar : new int[] {R.id.secondary_menu, R.id.tertiary_menu}) {
			View v = host.top().findViewById(bar);
			assertTrue(v.getHeight() + " > " + menuHeight, v.getHeight() <= menuHeight);
		}
		// the user scrolls past her bio to the list below it
		((ListView) host.top().findViewById(android.R.id.list)).setSelection(1);
		host.follow(1000, 10000);
		assertTrue(host.texts().toString(), host.texts().toString().contains("The year in review"));
	}
}
