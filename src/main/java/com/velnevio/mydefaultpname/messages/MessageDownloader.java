package com.velnevio.mydefaultpname.messages;

import com.velnevio.mydefaultpname.conference.Conference;

import org.xml.sax.helpers.DefaultHandler;

import app.json.JsonParser;
import downloader.ConferenceDownloader;

/**
 * Downloads the messages of the signed-in account (data type 14, "Message") and stores them through
 * {@link MessageJsonParser}. The server answers in JSON.
 */
public final class MessageDownloader extends ConferenceDownloader {

	public MessageDownloader(Conference conference) {
		super(conference);
	}

	@Override
	protected String buildUrl() {
		return String.format("%s/app/messages/dockingMessages2018-01.asp?EventID=%s&ClientID=%s&AccountID=%s&source=android",
				getBaseUrl(), conference.getEventId(), conference.getClientId(),
				ConferenceDownloader.encode(conference.getAccount().getAccountID()));
	}

	@Override
	protected JsonParser getSearchFilter() {
		return new MessageJsonParser(conference);
	}

	@Override
	protected DefaultHandler createHandler() {
		// Messages come as JSON; an XML answer holds nothing to store.
		return new DefaultHandler();
	}

	@Override
	public boolean isEnabled() {
		return conference.getConfig().hasNotifications();
	}
}
