/*
 * Wires a TextView to one shared click listener and one ThemeStyler; bind attaches the current
 * item, and bound applies the style.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.feed.FeedData;

import app.binding.ViewBinder;
import app.util.ThemeStyler;

/**
 * Generic TextView handler. Just sets the tag, click listener, and color.
 */
final class ClickableTextBinder implements ViewBinder {

	private final View.OnClickListener clickListener;
	private final ThemeStyler textStyle;

	public ClickableTextBinder(View.OnClickListener clickListener,
			ThemeStyler textStyle) {
		this.clickListener = clickListener;
		this.textStyle = textStyle;
	}

	@Override
	public final void bind(View view, Object pData, int pPosition) {
		final FeedData data = (FeedData) pData;
		final TextView text = (TextView) view;
		// The tag carries this row's FeedData, because one listener instance serves every row
		// bound with this binder.
		text.setTag(data);
		text.setOnClickListener(clickListener);
	}

	@Override
	public void bound(View view) {
		final TextView text = (TextView) view;
		// Uses no item data, so every row gets the same style.
		textStyle.applyToTextView(text);
	}
}
