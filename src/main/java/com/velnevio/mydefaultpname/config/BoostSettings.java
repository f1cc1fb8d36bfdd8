package com.velnevio.mydefaultpname.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The role ids (as text) that may see each Boost feature: the extra contact data, menus and
 * buttons of app users, presenters, presentations, speakers and team members. A list missing from
 * the JSON is empty.
 */
public class BoostSettings implements Serializable {

	private static final long serialVersionUID = 3898424013370651928L;

	private List<String> boostAppUserRoles = new ArrayList<String>();

	private List<String> boostAppUserPhoneRoles = new ArrayList<String>();

	private List<String> boostPresenterRoles = new ArrayList<String>();

	private List<String> boostPresenterPhoneRoles = new ArrayList<String>();

	private List<String> boostPresentationRoles = new ArrayList<String>();

	private List<String> boostSpeakerRoles = new ArrayList<String>();

	private List<String> boostSpeakerPhoneRoles = new ArrayList<String>();

	private List<String> boostTeamMemberRoles = new ArrayList<String>();

	private List<String> boostTeamMemberPhoneRoles = new ArrayList<String>();

	private List<String> speakerReadyQrButtonRoles = new ArrayList<String>();

	public List<String> getBoostAppUserRoles() {
		return boostAppUserRoles;
	}

	public List<String> getBoostAppUserPhoneRoles() {
		return boostAppUserPhoneRoles;
	}

	public List<String> getBoostPresenterRoles() {
		return boostPresenterRoles;
	}

	public List<String> getBoostPresenterPhoneRoles() {
		return boostPresenterPhoneRoles;
	}

	public List<String> getBoostPresentationRoles() {
		return boostPresentationRoles;
	}

	public List<String> getBoostSpeakerRoles() {
		return boostSpeakerRoles;
	}

	public List<String> getBoostSpeakerPhoneRoles() {
		return boostSpeakerPhoneRoles;
	}

	public List<String> getBoostTeamMemberRoles() {
		return boostTeamMemberRoles;
	}

	public List<String> getBoostTeamMemberPhoneRoles() {
		return boostTeamMemberPhoneRoles;
	}

	public List<String> getSpeakerReadyQrButtonRoles() {
		return speakerReadyQrButtonRoles;
	}
}
