/*
 * Click handler for a row's bookmark view: it swaps the view's image, then toggles the item's
 * bookmark state.
 */
package com.velnevio.mydefaultpname.listable;

import android.view.View;
import android.widget.ImageView;

import app.items.ConferenceItemBase;

final class BookmarkClickListener implements View.OnClickListener {

	final ListableAdapter adapter;
	ConferenceItemBase item;
	
	public BookmarkClickListener(ListableAdapter plusListAdapter, ConferenceItemBase result) {
		super();
		
		this.adapter = plusListAdapter;
		this.item = result;
	}

	@Override
	public void onClick(View v) {
		// The image is chosen from the state before the toggle, so a bookmarked item gets the
		// drawable that getView shows for an unbookmarked one.
		if (this.item.isBookmarked() == true) {
    		this.adapter.imageLoader.displayImage((ImageView) v, "drawable://2131231001");
    	} else {
    		this.adapter.imageLoader.displayImage((ImageView) v, "drawable://2131231002");
    	}
    	this.item.toggleBookmark();
	}
}
