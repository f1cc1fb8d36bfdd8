/*
 * On a pull-to-refresh gesture, shows a centered long toast with the updating message and starts a
 * foreground download of the current channel for the selected date.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.Gravity;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.feed.FeedDownloadService;

final class FeedUpdateListener implements SwipeRefreshLayout.OnRefreshListener {

	final FeedSearchActivity activity;

	FeedUpdateListener(FeedSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		final Toast t = Toast
				.makeText(activity, activity.getResources()
						.getString(R.string.updating), Toast.LENGTH_LONG);
		// Gravity CENTER with zero x and y offsets puts the toast in the middle of the screen.
		t.setGravity(Gravity.CENTER, 0, 0);
		t.show();
		// The refresh spinner is not stopped here; it stays visible until setRefreshing(false) is
		// called, as FeedStatusRunnable does.
		ContextCompat.startForegroundService(activity,
				FeedDownloadService.createIntent(activity.getApplicationContext(),
						activity.getConference().getEventId(),
						activity.channelName, activity.selectedDate));
	}
}
