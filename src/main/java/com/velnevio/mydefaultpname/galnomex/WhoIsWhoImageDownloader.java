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
			// The stored value is a file name; the screens show it under the photo base address.
			if (AppHelper.hasText(record.getWhoPhoto())) {
				queueUrl(WhoViewModel.PHOTO_BASE_URL + record.getWhoPhoto());
			}
		}
	}
}
