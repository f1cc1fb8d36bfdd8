package com.velnevio.mydefaultpname.network;

import android.content.Context;

/**
 * Runs a download only while the device is on Wi-Fi, for the user setting that keeps downloads off
 * the mobile network. The check is made when the task runs, not when it is queued.
 */
public final class WifiOnlyDownloadTask implements Runnable {

	private final Context context;
	private final Runnable delegate;

	public WifiOnlyDownloadTask(Context context, Runnable delegate) {
		this.context = context;
		this.delegate = delegate;
	}

	@Override
	public void run() {
		if (app.util.SharedHelpers.isOnWifi(context)) {
			delegate.run();
		}
	}
}
