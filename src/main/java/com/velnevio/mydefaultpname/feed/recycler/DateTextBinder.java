/*
 * Puts the item's preformatted date string from FeedData into a TextView. All formatting happens
 * in FeedData, and bound makes no change to the view.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.feed.FeedData;

import app.binding.ViewBinder;

/**
 * Uses {@link FeedData#getDateDisplayFeed()} to display the date of the feed
 * item.
 * 
 *
 */
final class DateTextBinder implements ViewBinder {

	@Override
	public final void bind(View view, Object pData, int pPosition) {
		final FeedData data = (FeedData) pData;
		((TextView) view).setText(data.getDateDisplayFeed());
	}

	@Override
	public void bound(View view) {
		final TextView text = (TextView) view;
	}
}
