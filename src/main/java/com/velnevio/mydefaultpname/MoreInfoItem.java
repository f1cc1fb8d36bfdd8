package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.config.MoreInfoElement;

/**
 * Wrapper object for an MoreInfoElement.
 * 
 */
public final class MoreInfoItem {

	/**
	 * MoreInfo object
	 */
	MoreInfoElement info;
	/**
	 * True if the object is expanded in the UI, otherwise false.
	 */
	Boolean expanded = false;

	/**
	 * Constructor
	 * 
	 * @param newInfo
	 *            MoreInfoElement object
	 */
	public MoreInfoItem(MoreInfoElement newInfo) {
		super();
		this.info = newInfo;
	}
}
