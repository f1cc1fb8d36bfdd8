package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.BaseNetworkTask;

import app.util.AppHelper;

/**
 * Prefetches the photos of the presenters of the conference's event into the image cache.
 */
public final class PresenterImageDownloader extends BaseNetworkTask {

	public PresenterImageDownloader(Conference conference) {
		super(conference);
	}

	@Override
	public void fillQueue() {
		if (!(conference.getConfig().showSpeakerPhotos())) {
			return;
		}
		for (PresenterData record : queryEvent(PresenterData.class)) {
			// The stored value is the photo's file name; the presenter gives its address.
			if (AppHelper.hasText(record.getPhoto())) {
				queueUrl(new Presenter(record, conference).getIconURL());
			}
		}
	}
}
