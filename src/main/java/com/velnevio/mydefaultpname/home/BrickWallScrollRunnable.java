/*
 * Scrolls the activity's ScrollView to the position held in scrollPosition each time it runs.
 */
package com.velnevio.mydefaultpname.home;

import android.widget.ScrollView;

final class BrickWallScrollRunnable implements Runnable {
	BrickWallScrollRunnable(final BrickWallActivity activity, final int[] scrollPosition) {
		this.activity = activity;
		this.scrollPosition = scrollPosition;
	}
	final BrickWallActivity activity;
	/**
	 * Index 0 is x and index 1 is y. The array is read when the runnable runs, not copied at
	 * construction.
	 */
	final int[] scrollPosition;
	@Override
	public final void run() {
		final ScrollView scrollView = activity.scrollView;
		scrollView.scrollTo(scrollPosition[0], scrollPosition[1]);
	}
}
