/*
 * Forwards clicks on the bookmark filter button to the owning list fragment, which flips the
 * filter and refilters.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.view.View;

final class BookmarkClickListener implements View.OnClickListener
{
	final BaseListFragment fragment;

	public void onClick(View view){
		this.fragment.toggleBookmarkFilter(view);
	}

	BookmarkClickListener(BaseListFragment fragment) {
		this.fragment = fragment;
	}
}
