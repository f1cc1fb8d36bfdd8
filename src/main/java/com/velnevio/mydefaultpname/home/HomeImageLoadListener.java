/*
 * Image-loading callback for the home screen. On completion it adds a BannerPreDrawListener, given
 * this listener and the loaded view, to lillypadView's tree observer, and posts a type 1
 * BrickWallRefreshRunnable to lillypadView. Start and failure do nothing, and cancellation hides
 * the view.
 */
package com.velnevio.mydefaultpname.home;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;

import com.nostra13.universalimageloader.core.assist.FailReason;
import image.display.ImageListener;

final class HomeImageLoadListener implements ImageListener {
	HomeImageLoadListener(final HomeActivity activity) {
		this.activity = activity;
	}

	final HomeActivity activity;

	@Override
	public void onLoadingStarted(final String imageUri, final View view) {

	}

	@Override
	public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
		
		final ViewTreeObserver vto = activity.lillypadView.getViewTreeObserver();
		vto.addOnPreDrawListener(new BannerPreDrawListener(this, view));
		activity.lillypadView.post(new BrickWallRefreshRunnable(this, 1));
	}

	@Override
	public void onLoadingFailed(final String imageUri, final View view, final FailReason checker) {
	}

	@Override
	public void onLoadingCancelled(final String imageUri, final View view) {
		// GONE also takes the view out of layout, so it leaves no gap.
		view.setVisibility(View.GONE);

		
	}
}
