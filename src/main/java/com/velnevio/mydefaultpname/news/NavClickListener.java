package com.velnevio.mydefaultpname.news;

import android.view.View;

/**
 * The left and right arrows of NewsTraverseActivity: direction 0 shows the previous image, any
 * other direction the next one.
 */
final class NavClickListener implements View.OnClickListener {

	private final NewsTraverseActivity activity;
	private final int direction;

	NavClickListener(NewsTraverseActivity activity, int direction) {
		this.activity = activity;
		this.direction = direction;
	}

	@Override
	public void onClick(View view) {
		if (direction == 0) {
			NewsTraverseActivity.Companion.showPreviousImage(activity);
		} else {
			NewsTraverseActivity.Companion.showNextImage(activity);
		}
	}
}
