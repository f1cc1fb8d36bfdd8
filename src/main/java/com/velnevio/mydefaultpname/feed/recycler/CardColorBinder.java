/*
 * Sets the card background of a CardView to one color fixed at construction; bound casts the view
 * to CardView, so any other view type throws ClassCastException.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.velnevio.mydefaultpname.feed.FeedData;

import app.binding.ViewBinder;

final class CardColorBinder implements ViewBinder {

	private final int backgroundColor;

	public CardColorBinder(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	@Override
	public final void bind(View view, Object pData, int pPosition) {
		final FeedData data = (FeedData) pData;
	}

	@Override
	public void bound(View view) {
		((CardView) view).setCardBackgroundColor(backgroundColor);
	}
}
