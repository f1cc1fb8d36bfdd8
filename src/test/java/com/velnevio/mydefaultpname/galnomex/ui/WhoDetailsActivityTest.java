package com.velnevio.mydefaultpname.galnomex.ui;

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
public class WhoDetailsActivityTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		EventServer.start();
	}

	@AfterClass
	public static void stopStandIn() {
		EventServer.stop();
	}

	/** From the start: the who's who tile lists the downloaded people by name, and a person opens with the bio. */
	@Test
	public void whoTileListsPeopleAndOpensOne() throws Exception {
		AndroidHost host = FromStart.home();
		FromStart.tile(host, 25);
		host.tap("Seacole, Mary", 3000, 30000);

		assertEquals(WhoDetailsActivity.class, host.top().getClass());
		assertTrue(host.texts().toString(), host.texts().contains("Chairs the forum board."));
	}

	/** From the start: the event download caches each person's photo at the address the who's who screens show it under. */
	@Test
	public void downloadCachesPhotosAtTheAddressTheScreensShow() throws Exception {
		AndroidHost host = FromStart.home();
		String shown = "http://www.photo-uploads.example/Uploads/portal/photos/who-1.png";
		for (int i = 0; i < 30 && image.display.ImageCacheHelper.getValidCachedFile(shown) == null; i++) {
			host.follow(500, 2000);
		}
		assertTrue(image.display.ImageCacheHelper.getValidCachedFile(shown) != null);
	}
}
