package com.velnevio.mydefaultpname.presenters;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.conference.Conference;

import app.image.ImageLoaderManager;
import app.binding.ViewBinder;

/**
 * Shows a presenter's bookmarked or unbookmarked icon; a tap on the icon flips the bookmark.
 */
public final class PresenterBookmarkBinder implements ViewBinder, View.OnClickListener {

	private final ImageLoaderManager imageLoader;
	private final Conference conference;

	public PresenterBookmarkBinder(ImageLoaderManager imageLoader, Conference conference) {
		this.imageLoader = imageLoader;
		this.conference = conference;
	}

	@Override
	public void bind(View view, Object item, int position) {
		PresenterData data = (PresenterData) item;
		ImageView imageView = (ImageView) view;
		showIcon(imageView, data.isBookmarked());

		// The presenter rides on the view's tag, so a recycled row toggles the presenter it shows.
		imageView.setTag(data);
		imageView.setOnClickListener(this);
	}

	@Override
	public void bound(View view) {
	}

	@Override
	public void onClick(View view) {
		PresenterData data = (PresenterData) view.getTag();
		Presenter presenter = new Presenter(data, conference);
		presenter.toggleBookmark(!presenter.isBookmarked());
		showIcon((ImageView) view, presenter.isBookmarked());
	}

	private void showIcon(ImageView imageView, boolean bookmarked) {
		if (bookmarked) {
			imageLoader.displayImage(imageView, "drawable://2131231002");
		} else {
			imageLoader.displayImage(imageView, "drawable://2131231001");
		}
	}
}
