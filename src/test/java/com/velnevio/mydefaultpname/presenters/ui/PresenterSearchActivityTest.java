package com.velnevio.mydefaultpname.presenters.ui;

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
public class PresenterSearchActivityTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		EventServer.start();
	}

	@AfterClass
	public static void stopStandIn() {
		EventServer.stop();
	}

	/** J19 from the start: the speaker search tile lists the downloaded speakers, last name first. */
	@Test
	public void speakerSearchTileListsSpeakers() throws Exception {
		AndroidHost host = FromStart.home();
		FromStart.tile(host, 51);

		assertEquals(PresenterSearchActivity.class, host.top().getClass());
		assertTrue(host.texts().toString(), host.texts().contains("Nightingale, Florence"));
	}
}
