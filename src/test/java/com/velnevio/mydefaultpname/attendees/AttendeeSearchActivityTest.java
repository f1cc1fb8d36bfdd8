package com.velnevio.mydefaultpname.attendees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnevio.mydefaultpname.testing.FromStart;

import java.util.Arrays;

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

	/** From the start: the Attendees tile lists the event's attendees, and its footer's City tab their cities. */
	@Test
	public void attendeesTileListsAttendeesAndTheirCities() throws Exception {
		AndroidHost host = FromStart.home();
		FromStart.tile(host, 39);
		assertEquals(AttendeeSearchActivity.class, host.top().getClass());
		assertTrue(host.texts().toString(), host.texts().contains("Franklin, Rosalind"));
		host.tap("City", 2000, 10000);
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("London", "Manchester", "Portsmouth")));
	}
}
