package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.config.ConfigInfo;

import java.util.List;

/**
 * Picks the meeting planner menu of a speaker screen for the user's role: the speaker menu JSON
 * of the config when the role is in the given boost roles, otherwise an empty string (no menu).
 */
public final class BoostRoleResolver {

	private final ConfigInfo configInfo;

	public BoostRoleResolver(ConfigInfo configInfo) {
		this.configInfo = configInfo;
	}

	/** A null list throws, the same as the other planner menu selectors. */
	public String resolve(String role, List<String> boostRoles) {
		if (boostRoles.contains(role)) {
			return configInfo.getMeetingPlannerSpeakerSecondaryMenuJson();
		}
		return "";
	}
}
