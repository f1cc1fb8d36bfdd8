/*
 * Runnable that scrolls the activity's scrollView to a saved position. scrollState must hold x at
 * index 0 and y at index 1, as written by onSaveInstanceState.
 */
package com.velnevio.mydefaultpname.container;

import android.widget.ScrollView;

final class ScrollRestoreTask implements Runnable {

	final ContainerTileWallActivity activity;
	final int[] scrollState;

	ScrollRestoreTask(ContainerTileWallActivity activity, int[] scrollState) {
		this.activity = activity;
		this.scrollState = scrollState;
	}

	@Override
	public final void run() {
		ScrollView scrollView = activity.scrollView;
		int[] scrollState = this.scrollState;
		scrollView.scrollTo(scrollState[0], scrollState[1]);
	}

}
