/*
 * Sends a queued exhibitor message: the sync data's post text is split on "@@@" into account key,
 * event ID, company ID and message, which are posted as form fields to the server's exhibitor
 * message page, and the poster's boolean result is returned.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncSender;

import app.util.HttpPoster;

import java.util.HashMap;
import java.util.Map;

/**
 * Used by the sync system to send messages to exhibitors.
 */
public final class ExhibitorMessageSender implements SyncSender {
	
	/**
	 * Send the message to the exhibitor.
	 */
	@Override
	public final boolean send(SyncData data, String server) {
		// The order of the pieces is fixed, and fewer than four pieces throws
		// ArrayIndexOutOfBoundsException. A message that itself contains "@@@" is cut at its first
		// occurrence.
		String[] postComponents = data.getPostData().split("@@@");
		Map<String, String> postData = new HashMap<String, String>();
		postData.put("AccountKey", postComponents[0]);
		postData.put("eventID", postComponents[1]);
		postData.put("companyID", postComponents[2]);
		postData.put("exhibitorMessage", postComponents[3]);
		return HttpPoster.post(String.format("%s/app/exhibitors/ExhibitorsSendMessage.asp", server), postData);
	}
}
