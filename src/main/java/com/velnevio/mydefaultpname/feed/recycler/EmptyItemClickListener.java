package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;
import android.widget.AdapterView;

/**
 * The item click listener a FeedRowConfig starts with: a tap on a feed row does nothing until a
 * screen sets its own listener.
 */
final class EmptyItemClickListener implements AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
