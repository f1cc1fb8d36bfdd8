package com.velnevio.mydefaultpname.meeting;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;

import org.xml.sax.helpers.DefaultHandler;

import downloader.ConferenceDownloader;
import downloader.EntityXmlHandler;

/**
 * Downloads the meetings of the conference's event (data type 26, "Meeting") and stores them in place of
 * the event's stored ones.
 */
public final class MeetingDownloader extends ConferenceDownloader {

	public MeetingDownloader(Conference conference) {
		super(conference);
	}

	@Override
	protected String buildUrl() {
		// The account's own meetings come back with the event's.
		return String.format("%s/app/meetings/dockingMeetings2018-01.asp?EventID=%s&ClientID=%s&AccountID=%s&source=android",
				getBaseUrl(), conference.getEventId(), conference.getClientId(), conference.getAccount().getAccountID());
	}

	@Override
	protected DefaultHandler createHandler() {
		return new EntityXmlHandler<MeetingData>(EventScribeApplication.getInstance(), conference,
				MeetingData.class, "meetingData");
	}

	@Override
	public boolean isEnabled() {
		return true;
	}
}
