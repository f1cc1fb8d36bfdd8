/*
 * Any click opens FeedNewFeedActivity for the activity's current channel, passing null and false
 * as the remaining arguments; the clicked view is ignored.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.mydefaultpname.feed.FeedNewFeedActivity;

final class NewFeedClickListener implements OnClickListener {

	final FeedSearchActivity activity;

	NewFeedClickListener(FeedSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.startActivity(FeedNewFeedActivity.newIntent(activity,
						activity.channelName, null, false));
	}
}
