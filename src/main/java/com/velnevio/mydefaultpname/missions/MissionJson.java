package com.velnevio.mydefaultpname.missions;

import java.io.Serializable;
import java.util.List;

/**
 * The missions of an event as read from the configuration's missions JSON: the list shown on the
 * missions tile and the base address of their icons.
 */
public class MissionJson implements Serializable {

	private static final long serialVersionUID = 4015372260946271208L;

	private String iconBaseUrl;

	private List<Mission> missionList;

	public String getIconBaseUrl() {
		return iconBaseUrl;
	}

	public List<Mission> getMissionList() {
		return missionList;
	}
}
