/*
 * Image-loading listener that, on failure, puts the drawable resource given to the constructor
 * into the view. The other callbacks do nothing.
 */
package image.display;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.nostra13.universalimageloader.core.assist.FailReason;

public final class ResourceImageListener implements ImageListener {

	int drawableId;

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason checker) {
		if (drawableId == 0) return; // no fallback icon (configured buttons): keep the view as it is
		// The drawable is loaded without a theme, and the view must be an ImageView for the cast
		// to work.
		Drawable d = ResourcesCompat.getDrawable(view.getResources(),
				drawableId, null);
		((ImageView) view).setImageDrawable(d);

	}

	@Override
	public final void onLoadingStarted(String imageUri, View view) {}

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {}

	@Override
	public final void onLoadingComplete(String imageUri, View view,
			Bitmap bitmap) {}

	/**
	 * Pass 0 for no fallback image.
	 */
	public ResourceImageListener(int drawableId) {
		this.drawableId = drawableId;
	}

}
