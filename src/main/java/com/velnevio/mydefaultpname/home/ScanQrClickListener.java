/*
 * Click listener that starts QR scanning through the activity's scanQR, passing null rather than
 * the clicked view.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

final class ScanQrClickListener implements View.OnClickListener {

	ScanQrClickListener(final HomeActivity activity) {
		this.activity = activity;
	}

	final HomeActivity activity;

	@Override
	public void onClick(View v) {
		activity.scanQR(null);	
	}
}
