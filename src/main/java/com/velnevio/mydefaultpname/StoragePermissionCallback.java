/*
 * Handles the outcome of the storage permission request for the container load screen. Either way
 * the flow goes on through routeToStart, and a denial first shows a long toast with the
 * storage-denied message.
 */
package com.velnevio.mydefaultpname;

import android.widget.Toast;

import app.scanner.ScanAction;
import com.velnevio.eventsatfmi.R;

public final class StoragePermissionCallback implements ScanAction {
	final ContainerLoadActivity activity;

	StoragePermissionCallback(ContainerLoadActivity activity) {
		super();
		this.activity = activity;
	}
	
	
	@Override
	public void launch() {
		ContainerLoadActivity.routeToStart(activity);
	}

	@Override
	public void dismiss() {
		// permission denied: tell the user and continue
		ContainerLoadActivity cla = activity;
		Toast.makeText(cla, cla.getString(R.string.storage_denied), Toast.LENGTH_LONG).show();
		ContainerLoadActivity.routeToStart(cla);
	}

	@Override
	public int getKind() {
		return 3;
	}
}
