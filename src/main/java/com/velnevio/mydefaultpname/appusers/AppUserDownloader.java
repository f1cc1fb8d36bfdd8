package com.velnevio.mydefaultpname.appusers;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;

import org.xml.sax.helpers.DefaultHandler;

import downloader.ConferenceDownloader;

/**
 * Downloads the app users of the conference's event (data type 3, "AppUser") and stores them
 * through {@link AppUserXmlParser}.
 */
public final class AppUserDownloader extends ConferenceDownloader {

	public AppUserDownloader(Conference conference) {
		super(conference);
	}

	@Override
	protected String buildUrl() {
		return String.format("%s/app/appusers/dockingAppUsers2018-01.asp?EventID=%s&ClientID=%s&AccountID=%s&source=android",
				getBaseUrl(), conference.getEventId(), conference.getClientId(),
				ConferenceDownloader.encode(conference.getAccount().getAccountID()));
	}

	@Override
	protected DefaultHandler createHandler() {
		return new AppUserXmlParser(EventScribeApplication.getInstance(), conference);
	}

	@Override
	public boolean isEnabled() {
		return conference.getConfig().hasAppUsers();
	}
}
