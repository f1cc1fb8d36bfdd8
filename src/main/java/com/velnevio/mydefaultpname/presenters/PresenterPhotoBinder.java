package com.velnevio.mydefaultpname.presenters;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.conference.Conference;

import app.image.ImageLoaderManager;
import app.image.ProgressImageListener;
import app.util.AppHelper;
import app.binding.ViewBinder;
import image.display.ImageConfig;

/**
 * Shows a presenter's photo as the row thumbnail. For a user whose role counts as a boost
 * speaker, the photo of a VIP presenter is framed in the VIP colour.
 */
public final class PresenterPhotoBinder implements ViewBinder {

	private final ImageLoaderManager imageLoader;
	private final ImageConfig imageConfig;
	private final Conference conference;
	private final boolean markVip;

	public PresenterPhotoBinder(ImageLoaderManager imageLoader, ImageConfig imageConfig,
			Conference conference, boolean markVip) {
		this.imageLoader = imageLoader;
		this.imageConfig = imageConfig;
		this.conference = conference;
		this.markVip = markVip;
	}

	@Override
	public void bind(View view, Object item, int position) {
		PresenterData data = (PresenterData) item;
		ImageView imageView = (ImageView) view;

		// A recycled row must not keep the previous presenter's photo while the new one loads.
		imageLoader.cancelImageTask(imageView);
		imageView.setImageDrawable(null);

		if (!AppHelper.hasText(data.getPhoto())) {
			imageView.setVisibility(View.GONE);
			return;
		}
		// INVISIBLE keeps the row's layout while the loader fetches the photo.
		imageView.setVisibility(View.INVISIBLE);
		String url = new Presenter(data, conference).getIconURL();
		imageLoader.displayImageWithOptionsAndListener(imageView, new ProgressImageListener(), imageConfig, url);

		if (markVip && data.isVip()) {
			imageView.setBackgroundColor(imageView.getResources().getColor(R.color.presenter_row_vip));
		} else {
			imageView.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	@Override
	public void bound(View view) {
	}
}
