package com.velnevio.mydefaultpname.feed.recycler;

import androidx.core.content.ContextCompat;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.feed.FeedDownloadService;

import app.util.AppHelper;

/**
 * Reacts to the status of the download: refreshes the feed, reports an error
 * and stops the refresh animation, or starts another download.
 * 
 *
 */
final class FeedStatusRunnable implements Runnable {

	public final int action;
	final FeedSearchActivity activity;

	public FeedStatusRunnable(FeedSearchActivity activity,
			int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Action 0 means the data is ready: the feed is refiltered and the refresh spinner stops.
		// Action 1 means failure: an error toast is shown and the spinner stops. Any other value
		// starts another download and leaves the spinner running.
		switch (action) {
			case 0:
				activity.startFilter(activity.filterState);
				activity.swipeRefresh.setRefreshing(false);
				break;
			case 1:
				AppHelper.showToast(activity,
						activity.getString(R.string.downloading_error));
				activity.swipeRefresh.setRefreshing(false);
				break;
			default:
				ContextCompat.startForegroundService(activity,
						FeedDownloadService.createIntent(activity.getApplicationContext(),
								activity.getConference().getEventId(),
								activity.channelName, activity.selectedDate));
		}
	}

}
