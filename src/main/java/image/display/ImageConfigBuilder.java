package image.display;

import android.os.Handler;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.d_2;

import app.util.AppHelper;
import displayer.RoundedCornerDisplayer;

/**
 * Each setter changes one shared options object; build copies it.
 */
public final class ImageConfigBuilder {

	d_2 options = new d_2();

	/**
	 * Later setter calls do not change configs that were already built.
	 */
	public final ImageConfig build() {
		return new ImageConfig(this);
	}

	public final void setCacheInMemory(boolean caching) {
		options.a(caching);
	}

	public final void setCacheOnDisk(boolean caching) {
		options.b(caching);
	}

	public final void reset() {
		options.d();

    }

	public final void setHandler(Handler handler) {
		options.o(handler);
	}

	public final void setScaleType(ImageScaleType imageScaleType) {
		options.p(imageScaleType);
	}

	public final void resetCache() {
		options.v();
    }

	public final void clearMemory() {
		options.A();
    }

	public final void clearDisk() {
		options.B();
	}

	public final void setRoundedCorners() {
		// The corner radius is 12 dp converted to pixels.
		options.e(new RoundedCornerDisplayer(AppHelper.dpToPx(12.0f)));
	}
}
