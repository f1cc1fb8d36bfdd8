package com.velnevio.mydefaultpname.gdpr;

import android.content.Intent;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.service.BaseIntentService;

import app.gdpr.ConsentFormTask;
import app.parsers.ConfigInfoParser;

/**
 * Downloads the consent form of the event given by the "eventId" extra and stores it. The end is
 * announced on the bus with download type 31: EndPosition(31) when the form was stored (the
 * consent screen then shows it), StartPosition(31) when the download failed (the screen goes on
 * without it).
 */
public class GdprDownloaderService extends BaseIntentService {

	public static final int DOWNLOAD_TYPE = 31;

	public GdprDownloaderService() {
		super("GdprDownloaderService");
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
		super.onHandleIntent(intent);
		if (intent == null) {
			return;
		}
		Conference conference = Conference.getConference(intent.getStringExtra("eventId"));
		ConfigInfoParser.notifyDownloaded(new ConsentFormTask(conference), DOWNLOAD_TYPE);
	}
}
