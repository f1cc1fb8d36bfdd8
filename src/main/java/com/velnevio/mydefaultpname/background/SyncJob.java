package com.velnevio.mydefaultpname.background;

/**
 * One background job of an event: {@link #isDue()} says whether its interval has elapsed, and
 * {@link #run()} starts it.
 */
interface SyncJob {

	void run();

	boolean isDue();
}
