package com.velnevio.mydefaultpname.tasks;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.BaseNetworkTask;

import app.util.AppHelper;

/**
 * Prefetches the logos of the tasks of the conference's event into the image cache.
 */
public final class TaskImageDownloader extends BaseNetworkTask {

	public TaskImageDownloader(Conference conference) {
		super(conference);
	}

	@Override
	public void fillQueue() {
		for (TaskData record : queryEvent(TaskData.class)) {
			// The stored address is the full address of the image.
			if (AppHelper.hasText(record.getLogo())) {
				queueUrl(record.getLogo());
			}
		}
	}
}
