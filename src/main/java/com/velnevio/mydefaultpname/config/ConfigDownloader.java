package com.velnevio.mydefaultpname.config;

import com.velnevio.mydefaultpname.conference.Conference;

import org.xml.sax.helpers.DefaultHandler;

import app.json.JsonParser;
import app.parsers.ConfigInfoParser;
import downloader.ConferenceDownloader;

/**
 * Downloads the app configuration of the conference's event (data type 8, "Config") and stores it
 * through {@link ConfigInfoParser}, in place of the event's stored one. The server answers in JSON.
 */
public final class ConfigDownloader extends ConferenceDownloader {

	public ConfigDownloader(Conference conference) {
		super(conference);
	}

	@Override
	protected String buildUrl() {
		return String.format("%s/app/config/dockingConfig2018-01.asp?EventID=%s&ClientID=%s&source=android",
				getBaseUrl(), conference.getEventId(), conference.getClientId());
	}

	@Override
	protected JsonParser getSearchFilter() {
		return new ConfigInfoParser(0, conference);
	}

	@Override
	protected DefaultHandler createHandler() {
		// The configuration comes as JSON; an XML answer holds nothing to store.
		return new DefaultHandler();
	}

	/**
	 * The configuration is always downloaded: every other download depends on it.
	 */
	@Override
	public boolean isEnabled() {
		return true;
	}
}
