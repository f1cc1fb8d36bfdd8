package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;

import org.xml.sax.helpers.DefaultHandler;

import downloader.ConferenceDownloader;
import downloader.EntityXmlHandler;

/**
 * Downloads the poster presenters (speakers) of the conference's event (data type 7, "Speaker") and stores them in place of
 * the event's stored ones.
 */
public final class PresenterDownloader extends ConferenceDownloader {

	public PresenterDownloader(Conference conference) {
		super(conference);
	}

	@Override
	protected String buildUrl() {
		return String.format("%s/app/posters/dockingPosterPresenters2018-01.asp?EventID=%s&ClientID=%s&source=android",
				getBaseUrl(), conference.getEventId(), conference.getClientId());
	}

	@Override
	protected DefaultHandler createHandler() {
		return new EntityXmlHandler<PosterPresenterData>(EventScribeApplication.getInstance(), conference,
				PosterPresenterData.class, "posterPresenterData");
	}

	@Override
	public boolean isEnabled() {
		return conference.getConfig().hasPosters();
	}
}
