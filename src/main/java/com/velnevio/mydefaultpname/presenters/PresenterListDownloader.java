package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;

import org.xml.sax.helpers.DefaultHandler;

import downloader.ConferenceDownloader;
import downloader.EntityXmlHandler;

/**
 * Downloads the presenters of the conference's event (data type 6, "Presenter") and stores them in place of
 * the event's stored ones.
 */
public final class PresenterListDownloader extends ConferenceDownloader {

	public PresenterListDownloader(Conference conference) {
		super(conference);
	}

	@Override
	protected String buildUrl() {
		return String.format("%s/app/presenters/dockingPresenters2018-01.asp?EventID=%s&ClientID=%s&source=android",
				getBaseUrl(), conference.getEventId(), conference.getClientId());
	}

	@Override
	protected DefaultHandler createHandler() {
		return new EntityXmlHandler<PresenterData>(EventScribeApplication.getInstance(), conference,
				PresenterData.class, "presenterData");
	}

	@Override
	public boolean isEnabled() {
		return conference.getConfig().hasPresentations();
	}
}
