/*
 * Handles a download request by resolving the conference named by the intent's "eventId" extra and
 * calling retryDownload six times in a fixed order, passing the intent's "retryCounter" extra (0
 * if absent). An exception from any call skips the calls after it and is swallowed.
 */
package com.velnevio.mydefaultpname.presentations;

import android.content.Intent;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.service.RetrieveData;

public class PresentationDownloaderService extends RetrieveData {

	@Override
	protected final void onHandleIntent(Intent intent) {
		super.onHandleIntent(intent);

		String eventId = intent.getStringExtra("eventId");
		Conference conf = Conference.getConference(eventId);
		
		try {
		    int retryCount = intent.getIntExtra("retryCounter", 0);
            retryDownload(1, retryCount, conf);
            retryDownload(7, retryCount, conf);
            retryDownload(6, retryCount, conf);
            retryDownload(12, retryCount, conf);
            retryDownload(3, retryCount, conf);
            retryDownload(27, retryCount, conf);
		} catch (Exception e) {
			// Errors are ignored.
		}

	}
}
