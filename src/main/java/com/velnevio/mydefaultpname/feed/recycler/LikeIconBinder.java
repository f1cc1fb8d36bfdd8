/*
 * Tints the heart ImageView according to like state, and wires it to the like listener with the
 * FeedData as tag.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.feed.FeedData;

import app.binding.ViewBinder;
import app.util.AppHelper;
import app.util.ThemeStyler;

/**
 * Handles the loading and coloring of the like icon.
 */
final class LikeIconBinder implements ViewBinder {

	private final View.OnClickListener clickListener;
	private final ThemeStyler heartColors;

	public LikeIconBinder(View.OnClickListener clickListener,
			ThemeStyler heartColors) {
		this.clickListener = clickListener;
		this.heartColors = heartColors;
	}

	@Override
	public final void bind(View view, Object pData, int pPosition) {
		final FeedData data = (FeedData) pData;
		final ImageView img = (ImageView) view;
		img.setTag(data);
		img.setOnClickListener(clickListener);
		// Liked items use the fixed feed_like_heart color resource, and the rest use the styler's
		// foreground, so the two states differ only by tint.
		if (data.isLiked()) {
			AppHelper.tintImageDrawable(
					img,
					ContextCompat.getColor(img.getContext(),
							R.color.feed_like_heart));
		} else {
			AppHelper.tintImageDrawable(img, heartColors.getForegroundColor());
		}
	}

	@Override
	public void bound(View view) {
		final ImageView img = (ImageView) view;
		// Applies the whole styler to the image no matter what the like state is.
		heartColors.applyToImageView(img);
	}
}
