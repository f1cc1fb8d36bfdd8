package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.BaseNetworkTask;

import app.util.AppHelper;

/**
 * Prefetches the exhibitor images of the conference's event into the image cache: kind 0 the
 * exhibitor floor map (the map screen reads it from the cache), kind 1 the company logos of the
 * booths.
 */
public final class BoothFileDownloader extends BaseNetworkTask {

	private final int kind;

	public BoothFileDownloader(int kind, Conference conference) {
		super(conference);
		this.kind = kind;
	}

	@Override
	public void fillQueue() {
		if (kind == 0) {
			String mapImage = conference.getConfig().getExMapImage();
			if (AppHelper.hasText(mapImage)) {
				queueUrl(mapImage);
			}
			return;
		}
		if (!conference.getConfig().hasExhibitors() || conference.getConfig().hideExLogos()) {
			return;
		}
		for (BoothData booth : queryEvent(BoothData.class)) {
			if (AppHelper.hasText(booth.getCompanyLogo())) {
				queueUrl(booth.getCompanyLogo());
			}
		}
	}
}
