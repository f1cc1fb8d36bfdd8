package com.velnevio.mydefaultpname.badges;

/**
 * View for showing a list of badges
 *
 */
public interface BadgeListView {

	/**
	 * Adds the badge views to the view's layout.
	 */
	void render();
}
