package com.velnevio.mydefaultpname.attendees.profileEditor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The profile editor of the event's configuration: the pages the attendee steps through after
 * the profile page, in order.
 */
public class ProfileEditorData implements Serializable {

	private static final long serialVersionUID = 2583207316428804183L;

	private List<Page> pages = new ArrayList<Page>();

	public List<Page> getPages() {
		return pages;
	}
}
