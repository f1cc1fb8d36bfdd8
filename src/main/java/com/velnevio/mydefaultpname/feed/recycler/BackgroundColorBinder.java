/*
 * Paints a whole row view one fixed background color, chosen at construction; the color is applied
 * in bound, and bind makes no change to the view.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;

import com.velnevio.mydefaultpname.feed.FeedData;

import app.binding.ViewBinder;

final class BackgroundColorBinder implements ViewBinder {

	private final int backgroundColor;

	public BackgroundColorBinder(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	@Override
	public final void bind(View view, Object pData, int pPosition) {
		final FeedData data = (FeedData) pData;
	}

	@Override
	public void bound(View view) {
		view.setBackgroundColor(backgroundColor);
	}
}
