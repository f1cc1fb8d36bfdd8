/*
 * Thread that doubles the syncer's stored delay and then sleeps for it, with the sleep capped at
 * 30 minutes; a delay of 5000 ms becomes 10000 ms and sleeps ten seconds.
 */
package com.velnevio.mydefaultpname.service;

import app.log.Logger;

public final class BackoffThread extends Thread {
	final ConferenceSyncer owner;

	BackoffThread(ConferenceSyncer syncer) {
		owner = syncer;
	}

	@Override
	public final void run() {
		try {
			owner.setDelay(owner.getDelay() * 2);
			sleep(Math.min(1000 * 60 * 30, owner.getDelay()));
		} catch (Exception e) {
			Logger.logThrowable(e);
		}
	}
}
