package com.velnevio.mydefaultpname.news;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.BaseNetworkTask;

import app.util.AppHelper;

/**
 * Prefetches the images of the news items of the conference's event into the image cache.
 */
public final class NewsImageDownloader extends BaseNetworkTask {

	public NewsImageDownloader(Conference conference) {
		super(conference);
	}

	@Override
	public void fillQueue() {
		for (NewsData record : queryEvent(NewsData.class)) {
			// The stored address is the full address of the image.
			if (AppHelper.hasText(record.getImageUrl())) {
				queueUrl(record.getImageUrl());
			}
		}
	}
}
