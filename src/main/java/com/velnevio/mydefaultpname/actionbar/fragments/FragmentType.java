package com.velnevio.mydefaultpname.actionbar.fragments;

/**
 * The fragments that screens add by type; the name is the fragment's tag in the fragment manager.
 */
public enum FragmentType {
	NAVIGATION_FRAG("navigationFragment"),
	EXHIBITOR_MAP("exhibitorMapFragment"),
	EXHIBITOR_LIST("exhibitorListFragment"),
	EXHIBITOR_DISPLAY("exhibitorDisplayFragment"),
	EXHIBITOR_HUB("exhibitorHubFragment"),
	CATEGORY_LIST("categoryListFragment");

	private final String name;

	FragmentType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
