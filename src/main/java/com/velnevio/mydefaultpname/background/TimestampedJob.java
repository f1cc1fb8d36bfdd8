package com.velnevio.mydefaultpname.background;

/**
 * A {@link SyncJob} decorator for triggering a timestamp update when the
 * underlying job is run.
 */
final class TimestampedJob implements SyncJob {
	final BackgroundScheduler scheduler;
	final SyncJob next;
	final BackgroundLog log;

	/**
	 * The timestamp is saved before the wrapped job runs, so a job that throws still counts as
	 * done and waits a full interval before retrying.
	 */
	@Override
	public final void run() {
		BackgroundLog backgroundLog = log;
		backgroundLog.setLastDownloadedTimestamp(System.currentTimeMillis());
		scheduler.logDao.update(backgroundLog);
		next.run();
	}

	TimestampedJob(BackgroundScheduler backgroundScheduler, SyncJob _next, BackgroundLog backgroundLog) {
		scheduler = backgroundScheduler;
		next = _next;
		log = backgroundLog;
	}

	@Override
	public final boolean isDue() {
		// Due-ness is left to the wrapped job; this decorator only adds the timestamp.
		return next.isDue();
	}
}
