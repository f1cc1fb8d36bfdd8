package com.velnevio.mydefaultpname.news;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;

import org.xml.sax.helpers.DefaultHandler;

import downloader.ConferenceDownloader;
import downloader.EntityXmlHandler;

/**
 * Downloads the news items of the conference's event (data type 9, "News") and stores them in place of
 * the event's stored ones.
 */
public final class NewsDownloader extends ConferenceDownloader {

	public NewsDownloader(Conference conference) {
		super(conference);
	}

	@Override
	protected String buildUrl() {
		return String.format("%s/app/news/dockingNews2018-01.asp?EventID=%s&ClientID=%s&source=android",
				getBaseUrl(), conference.getEventId(), conference.getClientId());
	}

	@Override
	protected DefaultHandler createHandler() {
		return new EntityXmlHandler<NewsData>(EventScribeApplication.getInstance(), conference,
				NewsData.class, "newsData");
	}

	@Override
	public boolean isEnabled() {
		return true;
	}
}
