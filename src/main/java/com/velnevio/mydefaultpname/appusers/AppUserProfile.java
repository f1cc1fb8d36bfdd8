package com.velnevio.mydefaultpname.appusers;

import java.io.Serializable;

/**
 * One custom field shown on an app user's profile: the user field it shows (custom1 to custom10)
 * and its label.
 */
public class AppUserProfile implements Serializable {

	private static final long serialVersionUID = -8391757031154802274L;

	private String key;

	private String label;

	public String getKey() {
		return key;
	}

	public String getLabel() {
		return label;
	}
}
