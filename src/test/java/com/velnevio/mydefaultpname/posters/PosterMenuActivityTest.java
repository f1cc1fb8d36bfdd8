package com.velnevio.mydefaultpname.posters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnevio.mydefaultpname.testing.FromStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eventserver.EventServer;
import host.AndroidHost;

@RunWith(RobolectricTestRunner.class)
public class PosterMenuActivityTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		EventServer.start();
	}

	@AfterClass
	public static void stopStandIn() {
		EventServer.stop();
	}

	/** From the start: the Poster rooms tile lists the rooms of the event's posters. */
	@Test
	public void posterRoomsTileListsThePostersRooms() throws Exception {
		AndroidHost host = FromStart.home();
		FromStart.tile(host, 86);
		assertEquals(PosterMenuActivity.class, host.top().getClass());
		assertTrue(host.texts().toString(), host.texts().contains("Hall C"));
	}
}
