package com.velnevio.mydefaultpname.posters;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.eventsatfmi.R;
import com.nostra13.universalimageloader.core.assist.FailReason;

import app.util.AppHelper;
import image.display.ImageListener;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Shows the progress bar while the poster image loads on the PosterShowActivity, then makes the
 * image zoomable, or reports a failed load.
 */
final class PosterShowImageListener implements ImageListener {

	final PosterShowActivity activity;

	PosterShowImageListener(PosterShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		activity.posterImage.setVisibility(View.INVISIBLE);
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The attacher is kept as the view's tag so that the activity can release it.
		PhotoViewAttacher attacher = new PhotoViewAttacher((ImageView) view);
		attacher.update();
		view.setTag(attacher);
		activity.posterImage.setVisibility(View.VISIBLE);
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		activity.progressBar.setVisibility(View.GONE);
		AppHelper.showPopup(activity, "", activity.getString(R.string.downloading_error));
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		activity.progressBar.setVisibility(View.GONE);
	}
}
