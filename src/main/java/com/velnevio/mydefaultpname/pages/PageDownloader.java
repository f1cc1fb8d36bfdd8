package com.velnevio.mydefaultpname.pages;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;

import org.xml.sax.helpers.DefaultHandler;

import downloader.ConferenceDownloader;
import downloader.EntityXmlHandler;

/**
 * Downloads the info pages of the conference's event (data type 33, "Page") and stores them in
 * place of the event's stored ones, for the event info screen.
 */
public final class PageDownloader extends ConferenceDownloader {

	public PageDownloader(Conference conference) {
		super(conference);
	}

	@Override
	protected String buildUrl() {
		return String.format("%s/app/pages/dockingPages2018-01.asp?EventID=%s&ClientID=%s&source=android",
				getBaseUrl(), conference.getEventId(), conference.getClientId());
	}

	@Override
	protected DefaultHandler createHandler() {
		return new EntityXmlHandler<PageData>(EventScribeApplication.getInstance(), conference,
				PageData.class, "pageData");
	}

	@Override
	public boolean isEnabled() {
		return true;
	}
}
