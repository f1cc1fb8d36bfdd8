package com.velnevio.mydefaultpname.network;

import com.velnevio.mydefaultpname.conference.Conference;

/**
 * Base of the network tasks that work for one {@link Conference}: a subclass says whether it
 * applies ({@link #isEnabled()}) and does its work in {@link #download()}.
 */
public abstract class ConferenceNetworkTask implements NetworkTask {

	protected Conference conference;

	public ConferenceNetworkTask(Conference conference) {
		this.conference = conference;
	}
}
