/*
 * Drives the single image screen through one image load. On start the image is hidden and a
 * progress bar is shown. On completion the loaded view gets a zoom attacher and the image replaces
 * the progress bar. The mode chosen at construction sets failure handling: mode 0 ignores
 * failures, and any other mode reloads on out-of-memory errors with the activity's own listener
 * and thumbnail options. Cancellation is ignored.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;

import image.display.ImageListener;
import uk.co.senab.photoview.PhotoViewAttacher;

final class ImageLoadingListener implements ImageListener {

	final SingleImageActivity activity;
	public final int mode;
	public ImageLoadingListener(SingleImageActivity activity, int mode) {
		super();
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String s, View view, Bitmap bitmap) {
		switch(this.mode) {
		// Unknown modes fall through to the same handling as mode 0.
		default:
		case 0:
			// The attacher is kept as the view's tag, so it stays reachable from the view after
			// this callback returns.
			PhotoViewAttacher task = new PhotoViewAttacher((ImageView) view);
			task.update();
			view.setTag(task);
			activity.image.setVisibility(View.VISIBLE);
			activity.progressBar.setVisibility(View.GONE);
			break;
		case 1:
			task = new PhotoViewAttacher((ImageView) view);
			task.update();
			view.setTag(task);
			activity.image.setVisibility(View.VISIBLE);
			activity.progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onLoadingFailed(String s, View view, FailReason accesschecker) {
		switch(this.mode) {
		case 0:
			break;

		default:
			// Only out-of-memory failures trigger a reload; any other failure leaves the image
			// hidden and the progress bar as they are.
			if (accesschecker.getType() != null && accesschecker.getType() == FailReason.FailType.OUT_OF_MEMORY)
			{
				// retry the load after running out of memory
				SingleImageActivity.loadImage(activity, (ImageView)view, s, activity.loadListener, activity.thumbnailOptions);
			}
			break;
		}
	}

	@Override
	public void onLoadingStarted(String s, View view) {
		switch (this.mode) {
		default:
		case 0:
			// INVISIBLE rather than GONE keeps the image's layout space while the progress bar is
			// shown.
			activity.image.setVisibility(View.INVISIBLE);
			activity.progressBar.setVisibility(View.VISIBLE);
			break;
		case 1:
			activity.image.setVisibility(View.INVISIBLE);
			activity.progressBar.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void onLoadingCancelled(String s, View view) {}

}
