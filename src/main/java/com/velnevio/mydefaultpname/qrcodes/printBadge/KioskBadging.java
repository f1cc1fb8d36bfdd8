package com.velnevio.mydefaultpname.qrcodes.printBadge;

import com.google.gson.annotations.SerializedName;

/**
 * The badge print kiosk's answer to a scanned badge: the message shown to the attendee.
 */
public class KioskBadging {

	@SerializedName("message")
	private String message;

	public String getMessage() {
		return message;
	}
}
