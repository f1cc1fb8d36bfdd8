package com.velnevio.mydefaultpname.feed;

import com.velnevio.eventsatfmi.R;

import items.BaseMenuItem;

/**
 * The toolbar menu of the feed's post screens: no items (the screens have their own cancel and
 * save buttons), no title, and the navigation colours given.
 */
public final class DrawingHost extends BaseMenuItem {

	public DrawingHost(int foregroundColor, int backgroundColor) {
		super("", R.menu.empty, foregroundColor, backgroundColor);
	}
}
