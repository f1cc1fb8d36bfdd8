package com.velnevio.mydefaultpname.bitly;

import java.io.File;
import java.io.Serializable;

/**
 * Content one item offers to the share screen. It travels to {@link ShareableActivity} as the
 * Serializable intent extra "shareable", so implementations keep only serializable state.
 */
public interface Shareable extends Serializable {

	/** Addresses the share email goes to, or null to let the user pick. */
	String[] getEmailsTo();

	String getEmailSubject();

	/** HTML body of the share email. */
	String getEmailBody();

	/** Text of a tweet, or null when the item cannot be tweeted. */
	String getTweetExtra();

	/** Text of a Facebook post, or null when the item cannot be posted. */
	String getFacebookExtra();

	/** File attached to the share, or null when there is none. */
	File getShareFile();

	String getAppEventId();

	String getDataId();

	String getDataType();

	/** Whether the share file is an image that can be saved to the device's photos. */
	boolean hasPhotoRoll();

	/** Whether the share file goes with the Facebook post. */
	boolean hasFacebookImage();

	/** Hands over the short link made for this item. */
	void setBitlyData(BitlyData bitlyData);
}
