package com.velnevio.mydefaultpname.presentations;

import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import app.binding.ViewBinder;
import app.image.ImageLoaderManager;
import app.image.ProgressImageListener;
import image.display.ImageConfig;

/**
 * Thumbnail binder of a presentation row: shows the first-slide thumbnail when the presentation has
 * slides and a valid thumbnail URL, and collapses the image otherwise. The image stays INVISIBLE
 * (keeping its space) while it loads.
 */
public class PresentationBinder implements ViewBinder {

	private final ImageLoaderManager imageLoader;
	private final ImageConfig options;

	public PresentationBinder(ImageLoaderManager imageLoader, ImageConfig options) {
		this.imageLoader = imageLoader;
		this.options = options;
	}

	@Override
	public void bind(View view, Object data, int position) {
		PresentationData presentationData = (PresentationData) data;
		ImageView imageView = (ImageView) view;
		imageLoader.cancelImageTask(imageView);
		imageView.setImageDrawable(null);
		Presentation presentation = new Presentation(presentationData, presentationData.getAppEventID());
		String url = presentation.getThumbnailURL();
		if (presentation.getSlidesCount(false) == 0 || !URLUtil.isValidUrl(url)) {
			imageView.setVisibility(View.GONE);
			return;
		}
		imageView.setVisibility(View.INVISIBLE);
		imageLoader.displayImageWithOptionsAndListener(imageView, new ProgressImageListener(), options, url);
	}

	@Override
	public void bound(View view) {
	}
}
