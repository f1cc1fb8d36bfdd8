package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;

import org.xml.sax.helpers.DefaultHandler;

import downloader.ConferenceDownloader;
import downloader.EntityXmlHandler;

/**
 * Downloads the presentations of the conference's event (data type 1, "Presentation") and stores them in place of
 * the event's stored ones.
 */
public final class PresentationDownloader extends ConferenceDownloader {

	public PresentationDownloader(Conference conference) {
		super(conference);
	}

	@Override
	protected String buildUrl() {
		return String.format("%s/app/presentations/dockingPresentations2018-01.asp?EventID=%s&ClientID=%s&source=android",
				getBaseUrl(), conference.getEventId(), conference.getClientId());
	}

	@Override
	protected DefaultHandler createHandler() {
		return new EntityXmlHandler<PresentationData>(EventScribeApplication.getInstance(), conference,
				PresentationData.class, "presentationData");
	}

	@Override
	public boolean isEnabled() {
		return conference.getConfig().hasPresentations();
	}
}
