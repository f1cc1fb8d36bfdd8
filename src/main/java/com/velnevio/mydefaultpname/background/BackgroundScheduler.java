/*
 * Bundles the context, BackgroundLogDao and ConfigInfo that the jobs read, along with fixed 5, 30
 * and 60 minute intervals and static helpers for building a service intent and testing elapsed
 * time.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.config.ConfigInfo;

import java.util.concurrent.TimeUnit;

/**
 * Holds the context, log dao and config shared by the background jobs,
 * along with helpers for building download intents and checking intervals.
 *
 */
public final class BackgroundScheduler {
	static final long shortIntervalMillis = TimeUnit.MINUTES.toMillis(5L);
	static final long defaultIntervalMillis = TimeUnit.MINUTES.toMillis(30L);
	static final long longIntervalMillis = TimeUnit.MINUTES.toMillis(60L);

	Context context;
	BackgroundLogDao logDao;
	ConfigInfo config;

	BackgroundScheduler(Context context, BackgroundLogDao logDao, ConfigInfo config) {
		this.context = context;
		this.logDao = logDao;
		this.config = config;
	}

	/**
	 * The event id goes under the "eventId" extra and the type code under "downloadTypeExtra".
	 */
	static Intent createDownloadIntent(final Context context, final Class serviceClass, String appEventID, int downloadType) {
		Intent intent = new Intent(context, serviceClass);
		intent.putExtra("eventId", appEventID);
		intent.putExtra("downloadTypeExtra", downloadType);
		return intent;
	}

	/**
	 * The test is strictly greater: with a 30-minute interval (1,800,000 ms), a timestamp exactly
	 * 1,800,000 ms old is not yet elapsed, and one a millisecond older is.
	 */
	static boolean isIntervalElapsed(long lastDownloadedTimestamp, long defaultIntervalMillis) {
		return System.currentTimeMillis() - lastDownloadedTimestamp > defaultIntervalMillis;
	}
}
