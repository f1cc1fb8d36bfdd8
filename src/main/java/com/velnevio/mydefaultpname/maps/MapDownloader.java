package com.velnevio.mydefaultpname.maps;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;

import org.xml.sax.helpers.DefaultHandler;

import downloader.ConferenceDownloader;
import downloader.EntityXmlHandler;

/**
 * Downloads the maps of the conference's event (data type 11, "Map") and stores them in place of
 * the event's stored ones.
 */
public final class MapDownloader extends ConferenceDownloader {

	public MapDownloader(Conference conference) {
		super(conference);
	}

	@Override
	protected String buildUrl() {
		return String.format("%s/app/maps/dockingMaps2018-01.asp?EventID=%s&ClientID=%s&source=android",
				getBaseUrl(), conference.getEventId(), conference.getClientId());
	}

	@Override
	protected DefaultHandler createHandler() {
		return new EntityXmlHandler<MapData>(EventScribeApplication.getInstance(), conference,
				MapData.class, "mapData");
	}

	@Override
	public boolean isEnabled() {
		return true;
	}
}
