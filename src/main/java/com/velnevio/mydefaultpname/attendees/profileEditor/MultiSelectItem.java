package com.velnevio.mydefaultpname.attendees.profileEditor;

import java.io.Serializable;

/**
 * One choice of a single-select question, shown by its label.
 */
public class MultiSelectItem implements Serializable {

	private static final long serialVersionUID = -1954710258834502466L;

	private String label;

	public String getLabel() {
		return label;
	}
}
