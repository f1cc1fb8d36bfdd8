package com.velnevio.mydefaultpname.appusers;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.BaseNetworkTask;

import app.util.AppHelper;

/**
 * Prefetches the photos of the app users of the conference's event into the image cache.
 */
public final class AppUserImageDownloader extends BaseNetworkTask {

	public AppUserImageDownloader(Conference conference) {
		super(conference);
	}

	@Override
	public void fillQueue() {
		if (!("1".equals(conference.getConfig().getAppUserImageFlag()) || "2".equals(conference.getConfig().getAppUserImageFlag()))) {
			return;
		}
		for (AppUser record : queryEvent(AppUser.class)) {
			// The stored address is the full address of the image.
			if (AppHelper.hasText(record.getPhoto())) {
				queueUrl(record.getPhoto());
			}
		}
	}
}
