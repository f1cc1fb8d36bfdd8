package com.velnevio.mydefaultpname.appusers.ui;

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
public class AppUserDetailsActivityTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		EventServer.start();
	}

	@AfterClass
	public static void stopStandIn() {
		EventServer.stop();
	}

	/** From the start: the App users tile lists Rosalind Franklin, and her page opens with her organisation. */
	@Test
	public void appUserPageOpensFromTheList() throws Exception {
		AndroidHost host = FromStart.home();
		FromStart.tile(host, 23);
		host.tap("Franklin, Rosalind", 3000, 30000);

		assertEquals(host.texts().toString(), AppUserDetailsActivity.class, host.top().getClass());
		assertTrue(host.texts().toString(), host.texts().contains("Kings Lab"));
	}
}
