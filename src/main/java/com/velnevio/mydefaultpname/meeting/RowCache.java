package com.velnevio.mydefaultpname.meeting;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.presentations.PresentationData;

import app.binding.ViewBinder;
import app.image.ImageLoaderManager;

/**
 * The bookmark icon of a My Schedule row. Only single presentation rows have one: it shows the
 * presentation's bookmark state and a tap goes to the click handler with the presentation as the
 * view's tag. Session headers and meetings show none.
 */
final class RowCache implements ViewBinder {

	private final ImageLoaderManager imageLoader;
	private final View.OnClickListener clickHandler;

	RowCache(ImageLoaderManager imageLoader, View.OnClickListener clickHandler) {
		this.imageLoader = imageLoader;
		this.clickHandler = clickHandler;
	}

	@Override
	public void bind(View view, Object data, int position) {
		MeetingListItem item = (MeetingListItem) data;
		ImageView imageView = (ImageView) view;
		PresentationData presentation = item.getPresentation();
		if (!item.isPresentation() || presentation == null) {
			imageView.setVisibility(View.GONE);
			imageView.setTag(null);
			imageView.setOnClickListener(null);
			return;
		}
		imageView.setVisibility(View.VISIBLE);
		imageView.setTag(presentation);
		imageView.setOnClickListener(clickHandler);
		if (presentation.isExternalFav()) {
			imageLoader.displayImage(imageView, "drawable://2131230990");
		} else if ("1".equals(presentation.getBookmarked())) {
			imageLoader.displayImage(imageView, "drawable://" + R.drawable.bookmark_on);
		} else {
			imageLoader.displayImage(imageView, "drawable://" + R.drawable.bookmark_off);
		}
	}

	@Override
	public void bound(View view) {
	}
}
