/*
 * Click listener that starts a data sync by handing the clicked view to the activity's synchData.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

final class SyncClickListener implements View.OnClickListener {
	final HomeActivity activity;
	
	SyncClickListener(final HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.synchData(v);
	}
}
