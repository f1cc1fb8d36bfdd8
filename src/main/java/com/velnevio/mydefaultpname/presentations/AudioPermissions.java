package com.velnevio.mydefaultpname.presentations;

import app.util.AppHelper;

/**
 * The audio rights of an account, given by its access level.
 */
public final class AudioPermissions {

	private final String accessLevel;

	public AudioPermissions(String accessLevel) {
		this.accessLevel = accessLevel;
	}

	/**
	 * True when the presentation's audio access list names the account's access level.
	 */
	public boolean canPlayAudio(String aal) {
		return AppHelper.hasText(aal) && AppHelper.hasText(accessLevel) && aal.contains(accessLevel);
	}
}
