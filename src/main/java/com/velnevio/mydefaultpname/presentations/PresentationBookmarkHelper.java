package com.velnevio.mydefaultpname.presentations;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.eventsatfmi.R;

import app.binding.ViewBinder;
import app.image.ImageLoaderManager;

/**
 * Bookmark binder of a presentation row: shows the bookmark state (an outside favourite has its
 * own icon) and hands taps to the click handler, which finds the row's item in the view tag.
 */
public class PresentationBookmarkHelper implements ViewBinder {

	private final ImageLoaderManager imageLoader;
	private final View.OnClickListener clickHandler;

	public PresentationBookmarkHelper(ImageLoaderManager imageLoader, View.OnClickListener clickHandler) {
		this.imageLoader = imageLoader;
		this.clickHandler = clickHandler;
	}

	@Override
	public void bind(View view, Object data, int position) {
		PresentationData presentationData = (PresentationData) data;
		ImageView imageView = (ImageView) view;
		if (presentationData.getId() == null) {
			imageView.setVisibility(View.GONE);
			imageView.setTag(null);
			imageView.setOnClickListener(null);
			return;
		}
		imageView.setVisibility(View.VISIBLE);
		imageView.setTag(presentationData);
		imageView.setOnClickListener(clickHandler);
		if (presentationData.isExternalFav()) {
			imageLoader.displayImage(imageView, "drawable://2131230990");
		} else if ("1".equals(presentationData.getBookmarked())) {
			imageLoader.displayImage(imageView, "drawable://" + R.drawable.bookmark_on);
		} else {
			imageLoader.displayImage(imageView, "drawable://" + R.drawable.bookmark_off);
		}
	}

	@Override
	public void bound(View view) {
	}
}
