package com.velnevio.mydefaultpname.bitly;

import android.content.Context;

import com.velnevio.eventsatfmi.R;

import app.scanner.ScanAction;
import app.util.AppHelper;

/**
 * Saves the shared image to the device's photos once the storage permission is granted, and
 * tells the user why it cannot when the permission is refused.
 */
final class ShareablePermissionCallback implements ScanAction {

	final ShareableActivity activity;

	ShareablePermissionCallback(ShareableActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getKind() {
		return 3;
	}

	@Override
	public void dismiss() {
		Context context = activity;
		AppHelper.showToast(context, context.getString(R.string.storage_required_permission_basic));
	}

	@Override
	public void launch() {
		new BitlyShareTask(activity, activity.shareable).start();
	}
}
