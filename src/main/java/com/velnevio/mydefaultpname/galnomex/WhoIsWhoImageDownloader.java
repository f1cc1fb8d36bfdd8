package com.velnevio.mydefaultpname.galnomex;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.BaseNetworkTask;

import app.util.AppHelper;

/**
 * Prefetches the photos of the who's who entries of the conference's event into the image cache.
 */
public final class WhoIsWhoImageDownloader extends BaseNetworkTask {

	public WhoIsWhoImageDownloader(Conference conference) {
		super(conference);
	}

	@Override
	public void fillQueue() {
		if (!(conference.getConfig().hasGalnoMex())) {
			return;
		}
		for (WhoData record : queryEvent(WhoData.class)) {
			// The stored address is the full address of the image.
			if (AppHelper.hasText(record.getWhoPhoto())) {
				queueUrl(record.getWhoPhoto());
			}
		}
	}
}
