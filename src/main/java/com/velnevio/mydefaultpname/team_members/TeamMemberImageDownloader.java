package com.velnevio.mydefaultpname.team_members;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.BaseNetworkTask;

import app.util.AppHelper;

/**
 * Prefetches the photos of the team members of the conference's event into the image cache.
 */
public final class TeamMemberImageDownloader extends BaseNetworkTask {

	public TeamMemberImageDownloader(Conference conference) {
		super(conference);
	}

	@Override
	public void fillQueue() {
		for (TeamMember record : queryEvent(TeamMember.class)) {
			// The stored address is the full address of the image.
			if (AppHelper.hasText(record.getPhoto())) {
				queueUrl(record.getPhoto());
			}
		}
	}
}
