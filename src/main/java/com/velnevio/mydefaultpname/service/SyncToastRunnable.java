/*
 * Shows a long toast for a manual sync result once posted to the main thread. SUCCESSFUL_SYNC
 * shows the success message, while NOT_ONLINE and any other code show the not-online message.
 */
package com.velnevio.mydefaultpname.service;

import android.content.Context;
import android.widget.Toast;

import com.velnevio.eventsatfmi.R;

final class SyncToastRunnable implements Runnable {
	public static final int SUCCESSFUL_SYNC = 0;
	public static final int NOT_ONLINE = 1;

	public final int resultCode;

	final ManualSyncService service;

	@Override
	public final void run() {
		switch (resultCode) {
			case SUCCESSFUL_SYNC:
				Context ctx = service;
				Toast.makeText(ctx, ctx.getString(R.string.sync_success), Toast.LENGTH_LONG).show();
				break;
			case NOT_ONLINE:
			default:
				Context ctx2 = service;
				Toast.makeText(ctx2, ctx2.getString(R.string.internet_not_ready), Toast.LENGTH_LONG).show();
				break;
		}
	}

	public SyncToastRunnable(ManualSyncService service, int resultCode) {
		this.resultCode = resultCode;
		this.service = service;
	}
}
