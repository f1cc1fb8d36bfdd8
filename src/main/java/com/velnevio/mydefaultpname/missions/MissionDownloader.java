package com.velnevio.mydefaultpname.missions;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.BaseNetworkTask;

import app.util.AppHelper;

/**
 * Prefetches the icons of the event's missions (the missions JSON of the configuration) into the
 * image cache, at the addresses the missions tile shows them from.
 */
public final class MissionDownloader extends BaseNetworkTask {

	public MissionDownloader(Conference conference) {
		super(conference);
	}

	@Override
	public void fillQueue() {
		MissionJson missions;
		try {
			missions = conference.getConfig().getMissions();
		} catch (RuntimeException e) {
			// A malformed missions JSON has no icons to fetch.
			return;
		}
		if (missions == null || missions.getMissionList() == null) {
			return;
		}
		for (Mission mission : missions.getMissionList()) {
			if (mission != null && AppHelper.hasText(mission.getIcon())) {
				queueUrl(missions.getIconBaseUrl() + "/" + mission.getIcon());
			}
		}
	}
}
