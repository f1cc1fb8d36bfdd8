package com.velnevio.mydefaultpname.todos;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;

import org.xml.sax.helpers.DefaultHandler;

import downloader.ConferenceDownloader;
import downloader.EntityXmlHandler;

/**
 * Downloads the to-dos of the conference's event (data type 29, "ToDos") and stores them in place of
 * the event's stored ones.
 */
public final class TodoDownloader extends ConferenceDownloader {

	public TodoDownloader(Conference conference) {
		super(conference);
	}

	@Override
	protected String buildUrl() {
		return String.format("%s/app/todos/dockingToDos2018-01.asp?EventID=%s&ClientID=%s&source=android",
				getBaseUrl(), conference.getEventId(), conference.getClientId());
	}

	@Override
	protected DefaultHandler createHandler() {
		return new EntityXmlHandler<TodoData>(EventScribeApplication.getInstance(), conference,
				TodoData.class, "todoData");
	}

	@Override
	public boolean isEnabled() {
		return true;
	}
}
