/*
 * Click listener that forwards each click, with the clicked view, to the fragment's
 * toggleBookmarkFilter.
 */
package com.velnevio.mydefaultpname.base;

import android.view.View;

final class BookmarkFilterClickListener implements View.OnClickListener {
	final DagBaseRecyclerFragment fragment;
	BookmarkFilterClickListener(DagBaseRecyclerFragment dagBaseRecyclerFragment) {
		super();
		this.fragment = dagBaseRecyclerFragment;
	}

	@Override
	public void onClick(View view) {
		fragment.toggleBookmarkFilter(view);
	}
}
