/*
 * Hides a photo page's loading indicator once the image either arrives or fails, and reveals the
 * image view on success. Start and cancel callbacks do nothing, so a cancelled load leaves the
 * indicator showing.
 */
package com.velnevio.mydefaultpname.photos;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import image.display.ImageListener;

import com.nostra13.universalimageloader.core.assist.FailReason;

final class PhotoLoadingListener implements ImageListener {
	final LinearLayout layout;

	PhotoLoadingListener(LinearLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public final void onLoadingFailed(String imageUri, View view,
			FailReason failinfo) {
		// On failure only the indicator is hidden, and the image view's visibility is left
		// unchanged.
		layout.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		view.setVisibility(View.VISIBLE);
		layout.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onLoadingCancelled(String string, View view) {

	}
}
