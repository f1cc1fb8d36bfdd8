package com.velnevio.mydefaultpname.tasks.players;

import android.content.Intent;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.service.BaseIntentService;

import org.greenrobot.eventbus.EventBus;

import app.model.EndPosition;
import app.model.StartPosition;
import app.util.AppHelper;
import n6.RecordDownloader;

/**
 * Downloads the scavenger hunt leaderboard of the event named by the "eventId" extra and posts the
 * outcome for data type 21 ("Player"): EndPosition on success, StartPosition on failure or when the
 * device is offline.
 */
public class PlayerDownloadService extends BaseIntentService {

	public PlayerDownloadService() {
		super("PlayerDownloadService");
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
		super.onHandleIntent(intent);
		if (intent == null) {
			return;
		}
		try {
			Conference conference = Conference.getConference(intent.getStringExtra("eventId"));
			RecordDownloader downloader = new RecordDownloader(conference);
			if (AppHelper.isOnline(getApplicationContext()) && downloader.isEnabled() && downloader.download()) {
				EventBus.getDefault().post(new EndPosition(21));
			} else {
				EventBus.getDefault().post(new StartPosition(21));
			}
		} catch (Exception e) {
			e.printStackTrace();
			EventBus.getDefault().post(new StartPosition(21));
		}
	}
}
