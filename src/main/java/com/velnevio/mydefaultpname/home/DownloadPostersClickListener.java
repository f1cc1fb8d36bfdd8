/*
 * Click listener that hands the clicked view to the home activity's downloadAllPosters, which does
 * all the work.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

final class DownloadPostersClickListener implements View.OnClickListener {
	DownloadPostersClickListener(final HomeActivity activity){
		this.activity = activity;
	}
	final HomeActivity activity;
	@Override
	public void onClick(View v) {
		activity.downloadAllPosters(v);
		
		
	}};
