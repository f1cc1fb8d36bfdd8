package com.velnevio.mydefaultpname;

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
public class MapTraverseActivityTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		EventServer.start();
	}

	@AfterClass
	public static void stopStandIn() {
		EventServer.stop();
	}

	/** From the start: the Maps tile shows the event's downloaded map by its label. */
	@Test
	public void mapsTileShowsTheEventsMap() throws Exception {
		AndroidHost host = FromStart.home();
		FromStart.tile(host, 7);
		assertEquals(MapTraverseActivity.class, host.top().getClass());
		assertTrue(host.texts().toString(), host.texts().contains("Ground floor"));
	}
}
