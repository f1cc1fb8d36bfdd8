package com.velnevio.mydefaultpname.tasks;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;

import org.xml.sax.helpers.DefaultHandler;

import downloader.ConferenceDownloader;
import downloader.EntityXmlHandler;

/**
 * Downloads the tasks of the conference's event (data type 17, "Task") and stores them in place of
 * the event's stored ones.
 */
public final class TaskDownloader extends ConferenceDownloader {

	public TaskDownloader(Conference conference) {
		super(conference);
	}

	@Override
	protected String buildUrl() {
		return String.format("%s/app/tasks/dockingTasks2018-01.asp?EventID=%s&ClientID=%s&source=android",
				getBaseUrl(), conference.getEventId(), conference.getClientId());
	}

	@Override
	protected DefaultHandler createHandler() {
		return new EntityXmlHandler<TaskData>(EventScribeApplication.getInstance(), conference,
				TaskData.class, "taskData");
	}

	@Override
	public boolean isEnabled() {
		return true;
	}
}
