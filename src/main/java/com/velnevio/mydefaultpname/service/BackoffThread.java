package com.velnevio.mydefaultpname.service;

import logging.Logger;

public final class BackoffThread extends Thread {
	final ConferenceSyncer owner;

	BackoffThread(ConferenceSyncer syncer) {
		owner = syncer;
	}

	@Override
	public final void run() {
		try {
			// The delay doubles each run, while the sleep is capped at 30 minutes (1,800,000 ms).
			ConferenceSyncer.setDelay(owner, ConferenceSyncer.getDelay(owner) * 2);
			sleep(Math.min(1000 * 60 * 30, ConferenceSyncer.getDelay(owner)));
		} catch (Exception e) {
			Logger.d(e);
		}
	}
}
