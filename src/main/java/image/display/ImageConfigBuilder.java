/*
 * Wraps a DisplayImageOptions.Builder whose setters change a single shared builder. build freezes
 * the options as they stand in a new ImageConfig; later calls affect only the next build.
 */
package image.display;

import android.graphics.Bitmap;
import android.os.Handler;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import app.util.AppHelper;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public final class ImageConfigBuilder {

	DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();

	public final ImageConfig build() {
		return new ImageConfig(this);
	}

	public final void setCacheInMemory(boolean caching) {
		options.cacheInMemory(caching);
	}

	public final void setCacheOnDisk(boolean caching) {
		options.cacheOnDisk(caching);
	}

	/**
	 * Only turns on EXIF handling; other options that were set earlier are kept.
	 */
	public final void reset() {
		options.considerExifParams(true);

    }

	public final void setHandler(Handler handler) {
		options.handler(handler);
	}

	public final void setScaleType(ImageScaleType imageScaleType) {
		options.imageScaleType(imageScaleType);
	}

	public final void setBitmapConfig(Bitmap.Config bitmapConfig) {
		options.bitmapConfig(bitmapConfig);
	}

	/**
	 * Enables resetting the view before loading; no cache is touched.
	 */
	public final void resetCache() {
		options.resetViewBeforeLoading();
    }

	/**
	 * Turns off memory caching for images shown with these options; entries already cached stay.
	 */
	public final void clearMemory() {
		options.cacheInMemory(false);
    }

	public final void clearDisk() {
		options.cacheOnDisk(false);
	}

	public final void setRoundedCorners() {
		// Rounds the corners with a 12 dp radius, converted to pixels.
		options.displayer(new RoundedBitmapDisplayer(AppHelper.dpToPx(12.0f)));
	}
}
