package com.velnevio.mydefaultpname.sponsors;

import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.BaseNetworkTask;

import app.util.AppHelper;

/**
 * Prefetches the sponsor banner images (portrait and landscape) of the conference's event into the
 * image cache.
 */
public final class SponsorDownloader extends BaseNetworkTask {

	public SponsorDownloader(Conference conference) {
		super(conference);
	}

	@Override
	public void fillQueue() {
		for (BannerData banner : queryEvent(BannerData.class)) {
			if (AppHelper.hasText(banner.getPortURL())) {
				queueUrl(banner.getPortURL());
			}
			if (AppHelper.hasText(banner.getLandURL())) {
				queueUrl(banner.getLandURL());
			}
		}
	}
}
