package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;

import org.xml.sax.helpers.DefaultHandler;

import downloader.ConferenceDownloader;

/**
 * Downloads the posters of the conference's event (data type 2, "Poster") and stores them through
 * {@link PosterSaxHandler}.
 */
public final class PosterDownloader extends ConferenceDownloader {

	public PosterDownloader(Conference conference) {
		super(conference);
	}

	@Override
	protected String buildUrl() {
		return String.format("%s/app/posters/dockingPosters2018-01.asp?EventID=%s&ClientID=%s&AccountID=%s&source=android",
				getBaseUrl(), conference.getEventId(), conference.getClientId(),
				ConferenceDownloader.encode(conference.getAccount().getAccountID()));
	}

	@Override
	protected DefaultHandler createHandler() {
		return new PosterSaxHandler(EventScribeApplication.getInstance(), conference);
	}

	@Override
	public boolean isEnabled() {
		return conference.getConfig().hasPosters();
	}
}
