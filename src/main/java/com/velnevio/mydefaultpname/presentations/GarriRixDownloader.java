package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.BaseNetworkTask;

/**
 * The image prefetch of the presentation notes of the conference's event. The stored data of the app names no images
 * of this kind, so the queue stays empty and the task fetches nothing.
 */
public final class GarriRixDownloader extends BaseNetworkTask {

	public GarriRixDownloader(Conference conference) {
		super(conference);
	}

	@Override
	public void fillQueue() {
	}
}
