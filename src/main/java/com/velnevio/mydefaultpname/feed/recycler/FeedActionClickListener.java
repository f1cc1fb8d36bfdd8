/*
 * Any click starts an ActionTask with code 3 for the activity's current channel. The clicked view
 * itself is ignored.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;
import android.view.View.OnClickListener;

import app.scanner.ActionTask;

final class FeedActionClickListener implements OnClickListener {

	final FeedSearchActivity activity;

	FeedActionClickListener(FeedSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		final ActionTask task = new ActionTask(3, activity, activity.channelName);
		task.start();
	}
}
