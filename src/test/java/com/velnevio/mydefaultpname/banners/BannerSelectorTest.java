package com.velnevio.mydefaultpname.banners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnevio.mydefaultpname.apps.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The header banner a screen shows is taken from the event's banner JSON, with full image addresses. */
@RunWith(RobolectricTestRunner.class)
public class BannerSelectorTest {

    private static Banner pick(String banners) {
        AppInfo app = new AppInfo();
        app.setEventID("8001");
        app.setBannerJson("{\"imageBaseUrl\":\"https://www.conference-host.example/banners\","
                + "\"Home Screen\":{\"banners\":[" + banners + "]}}");
        return new BannerSelector(app, new BannerDao(RuntimeEnvironment.getApplication())).nextBanner("Home");
    }

    @Test
    public void singleHomeBannerGetsTheBaseAddress() {
        Banner b = pick("{\"id\":3,\"landImage\":\"home-land.png\",\"portImage\":\"home-port.png\",\"chanceMult\":1}");
        assertEquals("https://www.conference-host.example/banners/home-port.png", b.getPortraitBannerUri());
        assertEquals("https://www.conference-host.example/banners/home-land.png", b.getLandscapeBannerUri());
    }

    /** With several banners one is drawn by chance; whichever it is, its images are full addresses. */
    @Test
    public void bannerDrawnByChanceGetsTheBaseAddress() {
        Banner b = pick("{\"id\":3,\"landImage\":\"a-land.png\",\"portImage\":\"a-port.png\",\"chanceMult\":1},"
                + "{\"id\":4,\"landImage\":\"b-land.png\",\"portImage\":\"b-port.png\",\"chanceMult\":1}");
        assertTrue(b.getPortraitBannerUri(), b.getPortraitBannerUri().startsWith("https://www.conference-host.example/banners/"));
    }
}
