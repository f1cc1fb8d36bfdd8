package com.velnevio.mydefaultpname.recycler;

import android.view.View;
import android.widget.ImageView;

import app.items.ConferenceItemBase;

/**
 *
 * Listens for user click events on a list item's visited icon and sets the
 * visited status as needed.
 *
 */
final class VisitedClickListener implements View.OnClickListener {

	/**
	 * The adapter supplies the image loader that redraws the icon.
	 */
	final UniversalSearchExpandableListAdapter holder;
	ConferenceItemBase item;

	public VisitedClickListener(UniversalSearchExpandableListAdapter universalSearchExpandableListAdapter, ConferenceItemBase item_in) {
		this.holder = universalSearchExpandableListAdapter;
		this.item = item_in;
	}

	@Override
	public void onClick(View v) {
		if (item.isVisited()) {
			holder.imageLoader.displayImage((ImageView) v, "drawable://2131231421");
			
		} else {
			holder.imageLoader.displayImage((ImageView) v, "drawable://2131231422");
		}

		// The toggle must come after the icon choice, because the branch above reads the old
		// state.
		item.toggleVisited();

	}

}
