package com.velnevio.mydefaultpname.background;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.velnevio.mydefaultpname.config.ConfigDbAdapter;
import com.velnevio.mydefaultpname.config.ConfigInfo;

import app.session.SessionState;

/**
 * Background work, queued as "BackgroundService" each time a screen starts, that runs the event's
 * background jobs whose interval has elapsed. The event is given as "eventIdExtra"; each job keeps
 * its last run time in a {@link BackgroundLog} row of the event, keyed by the job's action id.
 */
public final class BackgroundServiceWorkManager extends Worker {

	/** Action ids 0 to 7 of {@link DownloadJob}, and 8 for the usage analytics upload. */
	private static final int JOB_COUNT = 9;

	public BackgroundServiceWorkManager(@NonNull Context context, @NonNull WorkerParameters params) {
		super(context, params);
	}

	@NonNull
	@Override
	public Result doWork() {
		String eventId = getInputData().getString("eventIdExtra");
		if (eventId == null) {
			return Result.failure();
		}
		Context context = getApplicationContext();
		SessionState configQuery = new SessionState();
		configQuery.putLabel("appEventID", eventId);
		ConfigInfo config = new ConfigDbAdapter(context).findFirst(configQuery);
		if (config == null) {
			return Result.failure();
		}

		BackgroundLogDao logDao = new BackgroundLogDao(context);
		BackgroundScheduler scheduler = new BackgroundScheduler(context, logDao, config);
		for (int actionId = 0; actionId < JOB_COUNT; actionId++) {
			BackgroundLog log = findLog(logDao, config, actionId);
			SyncJob job = new TimestampedJob(scheduler, new DownloadJob(scheduler, log, actionId), log);
			if (job.isDue()) {
				job.run();
			}
		}
		return Result.success();
	}

	/**
	 * The event's log row of the job, created with no run time yet when the job has none.
	 */
	private static BackgroundLog findLog(BackgroundLogDao logDao, ConfigInfo config, int actionId) {
		SessionState logQuery = new SessionState();
		logQuery.putLabel("appEventID", config.getAppEventID());
		logQuery.putLabel("serviceType", String.valueOf(actionId));
		BackgroundLog log = (BackgroundLog) logDao.findFirst(logQuery);
		if (log == null) {
			log = new BackgroundLog();
			log.setAppEventID(config.getAppEventID());
			log.setAppClientID(config.getAppClientID());
			log.setServiceType(String.valueOf(actionId));
			logDao.add(log);
		}
		return log;
	}
}
