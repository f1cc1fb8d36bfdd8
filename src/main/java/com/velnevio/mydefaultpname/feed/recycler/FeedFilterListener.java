/*
 * When a button in the radio group is checked, stores its tag as the selected date, starts a
 * foreground download of the channel for that date, and then clears and restarts the filter.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.velnevio.mydefaultpname.feed.FeedDownloadService;

final class FeedFilterListener implements
		android.widget.RadioGroup.OnCheckedChangeListener {

	final FeedSearchActivity activity;

	FeedFilterListener(FeedSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int i) {
		// Each button needs a String tag: any other tag type throws ClassCastException, and a
		// missing tag stores null.
		activity.selectedDate =
				(String) group.findViewById(i).getTag();

		ContextCompat.startForegroundService(activity,
				FeedDownloadService.createIntent(activity.getApplicationContext(),
						activity.getConference().getEventId(),
						activity.channelName, activity.selectedDate));

		activity.clearFilter();
		activity.startFilter(activity.filterState);
	}
}
