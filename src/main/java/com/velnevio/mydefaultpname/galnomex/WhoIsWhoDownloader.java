package com.velnevio.mydefaultpname.galnomex;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;

import org.xml.sax.helpers.DefaultHandler;

import downloader.ConferenceDownloader;
import downloader.EntityXmlHandler;

/**
 * Downloads the who's who entries of the conference's event (data type 20, "GalnoMex") and stores them in place of
 * the event's stored ones.
 */
public final class WhoIsWhoDownloader extends ConferenceDownloader {

	public WhoIsWhoDownloader(Conference conference) {
		super(conference);
	}

	@Override
	protected String buildUrl() {
		return String.format("%s/app/galnomex/dockingGalnoMex2018-01.asp?EventID=%s&ClientID=%s&source=android",
				getBaseUrl(), conference.getEventId(), conference.getClientId());
	}

	@Override
	protected DefaultHandler createHandler() {
		return new EntityXmlHandler<WhoData>(EventScribeApplication.getInstance(), conference,
				WhoData.class, "whoData");
	}

	@Override
	public boolean isEnabled() {
		return conference.getConfig().hasGalnoMex();
	}
}
