package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;

import org.xml.sax.helpers.DefaultHandler;

import downloader.ConferenceDownloader;
import downloader.EntityXmlHandler;

/**
 * Downloads the exhibitor booths of the conference's event (data type 5, "Booth") and stores them in place of
 * the event's stored ones.
 */
public final class BoothDownloader extends ConferenceDownloader {

	public BoothDownloader(Conference conference) {
		super(conference);
	}

	@Override
	protected String buildUrl() {
		return String.format("%s/app/exhibitors/dockingBooths2018-01.asp?EventID=%s&ClientID=%s&source=android",
				getBaseUrl(), conference.getEventId(), conference.getClientId());
	}

	@Override
	protected DefaultHandler createHandler() {
		return new EntityXmlHandler<BoothData>(EventScribeApplication.getInstance(), conference,
				BoothData.class, "boothData");
	}

	@Override
	public boolean isEnabled() {
		return conference.getConfig().hasExhibitors();
	}
}
