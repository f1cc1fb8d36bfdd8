package com.velnevio.mydefaultpname.recycler;

import android.view.View;
import android.widget.ImageView;

import app.items.ConferenceItemBase;

/**
 *
 * Listens for user click events on a list row's bookmark icon, toggling the bookmark status
 * as needed.
 *
 */
final class BookmarkClickListener implements View.OnClickListener {

	/**
	 * The adapter supplies the image loader that redraws the icon.
	 */
	final UniversalSearchExpandableListAdapter holder;
	ConferenceItemBase item;

	public BookmarkClickListener(UniversalSearchExpandableListAdapter universalSearchExpandableListAdapter, ConferenceItemBase item) {
		this.holder = universalSearchExpandableListAdapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (item.isBookmarked()) {
			holder.imageLoader.displayImage((ImageView) v, "drawable://2131231001");
		} else {
			holder.imageLoader.displayImage((ImageView) v, "drawable://2131231002");
		}

		// The toggle must come after the icon choice, because the branch above reads the old
		// state.
		item.toggleBookmark();

	}

}
