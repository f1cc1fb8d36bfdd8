package com.velnevio.mydefaultpname.meeting;

/**
 * Runs on the UI thread when the schedule sync of My Schedule ends: kind 0 (the sync succeeded)
 * stops the pull-to-refresh spinner and loads the rows again from the updated data; kind 1 (the
 * sync failed) only stops the spinner.
 */
final class RefreshRunnable implements Runnable {

	private final MyScheduleSearchActivity activity;
	private final int kind;

	RefreshRunnable(MyScheduleSearchActivity activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public void run() {
		if (activity.swipeRefresh != null) {
			activity.swipeRefresh.setRefreshing(false);
		}
		if (kind == 0) {
			activity.cachedRows = null;
			activity.startFilter(activity.filterState);
		}
	}
}
