/*
 * Shows the like count through the likes_count plurals resource. The count is passed twice: once
 * to pick the plural form and once as the format argument, so in English 1 picks the "one" form
 * and 5 the "other" form.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.feed.FeedData;

import app.binding.ViewBinder;

/**
 * Displays a text representing the quantity of likes for the post. 
 */
final class LikeCountBinder implements ViewBinder {

	@Override
	public final void bind(View view, Object pData, int pPosition) {
		final FeedData data = (FeedData) pData;
		final TextView text = (TextView) view;
		text.setText(text.getResources().getQuantityString(
				R.plurals.likes_count,
				data.getLikeCount(),
				data.getLikeCount()));
	}

	@Override
	public void bound(View view) {
		final TextView text = (TextView) view;
	}
}
