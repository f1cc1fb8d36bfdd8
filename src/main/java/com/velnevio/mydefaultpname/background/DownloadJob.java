/*
 * Performs one of eight numbered background actions and tells whether it is due, with actionId
 * selecting the branch in both methods. Most cases in run start a foreground service with an
 * intent from BackgroundScheduler.createDownloadIntent, which carries the event id and a download
 * type code. Action 1 calls Navigation.loadEventInfo instead, action 7 starts McLippertChecker
 * with no extras, and any other id starts Analytics with only the event id. isDue measures the
 * shared BackgroundLog's timestamp against a ConfigInfo update timer or one of the scheduler's
 * fixed intervals. Neither method writes the timestamp; TimestampedJob does that when it wraps a
 * job.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.velnevio.mydefaultpname.attendees.AttendeeDownloaderService;
import com.velnevio.mydefaultpname.booths.BoothDownloaderService;
import com.velnevio.mydefaultpname.config.ConfigDownloaderService;
import com.velnevio.mydefaultpname.posters.PosterDownloaderService;
import com.velnevio.mydefaultpname.presentations.PresentationDownloaderService;
import com.velnevio.mydefaultpname.service.Analytics;
import com.velnevio.mydefaultpname.service.McLippertChecker;

import app.navigation.Navigation;
import app.util.AppHelper;

/**
 * A {@link SyncJob} that starts one of the background services.
 */
final class DownloadJob implements SyncJob {
	final BackgroundScheduler scheduler;
	final BackgroundLog log;
	public final int actionId;

	@Override
	public final void run() {
		switch (actionId) {
			case 0: {
				int i = 8;
				BackgroundScheduler backgroundScheduler = scheduler;
				// The type code differs per case (8 here), and it is the only thing that sets
				// apart two cases sharing a service, as cases 5 and 6 do.
				Intent createDownloadIntent = BackgroundScheduler.createDownloadIntent(backgroundScheduler.context, ConfigDownloaderService.class, backgroundScheduler.config.getAppEventID(), i);
				ContextCompat.startForegroundService(backgroundScheduler.context, createDownloadIntent);
				return;
			}
			case 1:
				BackgroundScheduler backgroundScheduler2 = scheduler;
				Navigation.loadEventInfo(backgroundScheduler2.context, backgroundScheduler2.config.getAppEventID());
				// Ends the switch like the returns in the other cases; nothing follows the switch
				// in run.
				break;
			case 2: {
				int i2 = 4;
				BackgroundScheduler backgroundScheduler3 = scheduler;
				Intent createDownloadIntent2 = BackgroundScheduler.createDownloadIntent(backgroundScheduler3.context, AttendeeDownloaderService.class, backgroundScheduler3.config.getAppEventID(), i2);
				ContextCompat.startForegroundService(backgroundScheduler3.context, createDownloadIntent2);
				return;
			}
			case 3: {
				int i3 = 1;
				BackgroundScheduler backgroundScheduler4 = scheduler;
				Intent createDownloadIntent3 = BackgroundScheduler.createDownloadIntent(backgroundScheduler4.context, PresentationDownloaderService.class, backgroundScheduler4.config.getAppEventID(), i3);
				ContextCompat.startForegroundService(backgroundScheduler4.context, createDownloadIntent3);
				return;
			}
			case 4: {
				int i4 = 2;
				BackgroundScheduler backgroundScheduler5 = scheduler;
				Intent createDownloadIntent4 = BackgroundScheduler.createDownloadIntent(backgroundScheduler5.context, PosterDownloaderService.class, backgroundScheduler5.config.getAppEventID(), i4);
				ContextCompat.startForegroundService(backgroundScheduler5.context, createDownloadIntent4);
				return;
			}
			case 5: {
				int i5 = 5;
				BackgroundScheduler backgroundScheduler6 = scheduler;
				Intent createDownloadIntent5 = BackgroundScheduler.createDownloadIntent(backgroundScheduler6.context, BoothDownloaderService.class, backgroundScheduler6.config.getAppEventID(), i5);
				ContextCompat.startForegroundService(backgroundScheduler6.context, createDownloadIntent5);
				return;
			}
			case 6: {
				// Uses the same BoothDownloaderService as case 5 but with type code 21, and isDue
				// gives this case the fixed 60-minute interval instead of a config timer.
				int i6 = 21;
				BackgroundScheduler backgroundScheduler7 = scheduler;
				Intent createDownloadIntent6 = BackgroundScheduler.createDownloadIntent(backgroundScheduler7.context, BoothDownloaderService.class, backgroundScheduler7.config.getAppEventID(), i6);
				ContextCompat.startForegroundService(backgroundScheduler7.context, createDownloadIntent6);
				return;
			}
			case 7: {
				BackgroundScheduler backgroundScheduler8 = scheduler;
				// Built without createDownloadIntent, so this intent has no eventId or download
				// type extra.
				Intent intent = new Intent(backgroundScheduler8.context, McLippertChecker.class);
				ContextCompat.startForegroundService(backgroundScheduler8.context, intent);
				return;
			}
			default: {
				BackgroundScheduler backgroundScheduler9 = scheduler;
				Context context = backgroundScheduler9.context;
				String appEventID = backgroundScheduler9.config.getAppEventID();
				int i7 = Analytics.NO_FLAGS;
				// Only the eventId extra is set; no download type is added for Analytics.
				Intent intent2 = new Intent(context, Analytics.class);
				intent2.putExtra("eventId", appEventID);
				ContextCompat.startForegroundService(context, intent2);
				return;
			}
		}
	}

	@Override
	public final boolean isDue() {
		// The timer arguments do not follow the case numbers: case 2 asks for timer 5, case 3 for
		// timer 2, case 4 for timer 3 and case 5 for timer 4.
		switch (actionId) {
			case 0:
				return BackgroundScheduler.isIntervalElapsed(log.getLastDownloadedTimestamp(), scheduler.config.getUpdateTimer(1));
			// A fixed 30 minutes regardless of config: the job is due once the log row is more
			// than 1,800,000 ms old.
			case 1:
				long lastDownloadedTimestamp = log.getLastDownloadedTimestamp();
				long defaultIntervalMillis = BackgroundScheduler.defaultIntervalMillis;
				return BackgroundScheduler.isIntervalElapsed(lastDownloadedTimestamp, defaultIntervalMillis);
			case 2:
				return BackgroundScheduler.isIntervalElapsed(log.getLastDownloadedTimestamp(), scheduler.config.getUpdateTimer(5));
			case 3:
				return BackgroundScheduler.isIntervalElapsed(log.getLastDownloadedTimestamp(), scheduler.config.getUpdateTimer(2));
			case 4:
				return BackgroundScheduler.isIntervalElapsed(log.getLastDownloadedTimestamp(), scheduler.config.getUpdateTimer(3));
			case 5:
				return BackgroundScheduler.isIntervalElapsed(log.getLastDownloadedTimestamp(), scheduler.config.getUpdateTimer(4));
			case 6:
				long lastDownloadedTimestamp2 = log.getLastDownloadedTimestamp();
				long longIntervalMillis = BackgroundScheduler.longIntervalMillis;
				return BackgroundScheduler.isIntervalElapsed(lastDownloadedTimestamp2, longIntervalMillis);
			case 7: {
				BackgroundLog backgroundLog = log;
				BackgroundScheduler backgroundScheduler = scheduler;
				// Due only when AppHelper.isTrueValue accepts the config's getINetKa value and
				// more than 5 minutes have passed; with that value false, this case is never due.
				if (AppHelper.isTrueValue(backgroundScheduler.config.getINetKa()) && BackgroundScheduler.isIntervalElapsed(backgroundLog.getLastDownloadedTimestamp(), BackgroundScheduler.shortIntervalMillis)) {
					return true;
				}
				return false;
			}
			// Uses the same config timer as case 0, so the Analytics default job keeps the config
			// download's cadence.
			default:
				return BackgroundScheduler.isIntervalElapsed(log.getLastDownloadedTimestamp(), scheduler.config.getUpdateTimer(1));
		}
	}

	/**
	 * The scheduler and log are stored as given; both run and isDue dereference them, so neither
	 * may be null.
	 */
	public DownloadJob(BackgroundScheduler backgroundScheduler, BackgroundLog backgroundLog, int actionId) {
		this.actionId = actionId;
		scheduler = backgroundScheduler;
		log = backgroundLog;
	}
}
