package com.velnevio.mydefaultpname.attendees;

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
public class AttendeeSearchActivityTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		EventServer.start();
	}

	@AfterClass
	public static void stopStandIn() {
		EventServer.stop();
	}

	/** J25 from the start: the Attendees tile lists the event's attendees. */
	@Test
	public void attendeesTileListsAttendees() throws Exception {
		AndroidHost host = FromStart.home();
		FromStart.tile(host, 39);
		assertEquals(AttendeeSearchActivity.class, host.top().getClass());
		assertTrue(host.texts().toString(), host.texts().contains("Franklin, Rosalind"));
	}
}
