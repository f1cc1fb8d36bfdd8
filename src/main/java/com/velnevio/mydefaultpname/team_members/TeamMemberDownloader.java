package com.velnevio.mydefaultpname.team_members;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;

import org.xml.sax.helpers.DefaultHandler;

import downloader.ConferenceDownloader;
import downloader.EntityXmlHandler;

/**
 * Downloads the team members of the conference's event (data type 28, "TeamMembers") and stores them in place of
 * the event's stored ones.
 */
public final class TeamMemberDownloader extends ConferenceDownloader {

	public TeamMemberDownloader(Conference conference) {
		super(conference);
	}

	@Override
	protected String buildUrl() {
		return String.format("%s/app/teammembers/dockingTeamMembers2018-01.asp?EventID=%s&ClientID=%s&source=android",
				getBaseUrl(), conference.getEventId(), conference.getClientId());
	}

	@Override
	protected DefaultHandler createHandler() {
		return new EntityXmlHandler<TeamMember>(EventScribeApplication.getInstance(), conference,
				TeamMember.class, "teamMember");
	}

	@Override
	public boolean isEnabled() {
		return true;
	}
}
