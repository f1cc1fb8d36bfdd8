package com.velnevio.mydefaultpname.missions;

import java.io.Serializable;

/**
 * One mission of the missions JSON: its id, its icon file name (relative to the list's icon base
 * address), its title and the short title shown beside the icon.
 */
public class Mission implements Serializable {

	private static final long serialVersionUID = -3370511873915409276L;

	private String id;

	private String icon;

	private String title;

	private String shortTitle;

	public String getId() {
		return id;
	}

	public String getIcon() {
		return icon;
	}

	public String getTitle() {
		return title;
	}

	public String getShortTitle() {
		return shortTitle;
	}
}
