package com.velnevio.mydefaultpname.posters;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.eventsatfmi.R;

import app.binding.ViewBinder;
import app.image.ImageLoaderManager;
import app.util.AppHelper;

/**
 * Bookmark binder of a poster row: shows the poster's bookmark state and hands taps to the click
 * handler (an ItemSource), which finds the poster in the view tag.
 */
final class PosterAdapterTask implements ViewBinder {

	private final ImageLoaderManager imageLoader;
	private final View.OnClickListener clickHandler;

	PosterAdapterTask(ImageLoaderManager imageLoader, View.OnClickListener clickHandler) {
		this.imageLoader = imageLoader;
		this.clickHandler = clickHandler;
	}

	@Override
	public void bind(View view, Object data, int position) {
		PosterData poster = (PosterData) data;
		ImageView imageView = (ImageView) view;
		imageView.setTag(poster);
		imageView.setOnClickListener(clickHandler);
		if (AppHelper.isTrueValue(poster.getBookmarked())) {
			imageLoader.displayImage(imageView, "drawable://" + R.drawable.bookmark_on);
		} else {
			imageLoader.displayImage(imageView, "drawable://" + R.drawable.bookmark_off);
		}
	}

	@Override
	public void bound(View view) {
	}
}
