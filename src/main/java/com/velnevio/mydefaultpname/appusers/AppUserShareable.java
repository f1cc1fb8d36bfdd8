package com.velnevio.mydefaultpname.appusers;

import com.velnevio.mydefaultpname.bitly.ShareableImpl;

/**
 * Sharing content for an app user's details: the user's name, position and organization, with the
 * event's name.
 */
public class AppUserShareable extends ShareableImpl {

	private final AppUser appUser;
	private final String eventName;

	public AppUserShareable(AppUser appUser, String eventName) {
		super();
		this.appUser = appUser;
		this.eventName = eventName;
	}

	private String describe() {
		StringBuilder text = new StringBuilder();
		text.append(appUser.getFirstName()).append(' ').append(appUser.getLastName());
		if (appUser.getPosition() != null && !appUser.getPosition().isEmpty()) {
			text.append(", ").append(appUser.getPosition());
		}
		if (appUser.getOrganization() != null && !appUser.getOrganization().isEmpty()) {
			text.append(", ").append(appUser.getOrganization());
		}
		return text.toString();
	}

	@Override
	public String getEmailSubject() {
		return eventName + ": " + appUser.getFirstName() + " " + appUser.getLastName();
	}

	@Override
	public String getEmailBody() {
		return describe() + "\n\n" + eventName;
	}

	@Override
	public String getTweetExtra() {
		return describe() + " at " + eventName;
	}

	@Override
	public String getFacebookExtra() {
		return describe() + " at " + eventName;
	}

	@Override
	public String getAppEventId() {
		return appUser.getAppEventID();
	}

	@Override
	public String getDataId() {
		return appUser.getAccountID();
	}

	@Override
	public String getDataType() {
		return "appuser";
	}
}
