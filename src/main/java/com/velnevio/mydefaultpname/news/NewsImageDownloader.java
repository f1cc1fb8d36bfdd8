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
			// Each image is the item's image folder address followed by one of its "@@@"-joined names.
			if (AppHelper.hasText(record.getIcons())) {
				for (String icon : record.getIcons().split("@@@")) {
					queueUrl(record.getImageUrl() + icon);
				}
			}
		}
	}
}
