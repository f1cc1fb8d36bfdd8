/*
 * Forwards clicks to the bucket list activity's gotoSettings, passing the clicked view along
 * unchanged.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

final class BucketListSettingsClickListener implements View.OnClickListener {
	final BucketListActivity activity;
	BucketListSettingsClickListener(BucketListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.gotoSettings(v);
	}
}
