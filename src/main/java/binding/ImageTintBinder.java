package binding;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import app.binding.ViewBinder;

/**
 * Wraps an image binder and tints its ImageView's drawable with one colour, set once when the
 * row's view is created.
 */
public final class ImageTintBinder implements ViewBinder {

	private final ViewBinder binder;
	private final int tintColor;

	public ImageTintBinder(ViewBinder binder, int tintColor) {
		this.binder = binder;
		this.tintColor = tintColor;
	}

	@Override
	public void bind(View view, Object data, int position) {
		binder.bind(view, data, position);
	}

	@Override
	public void bound(View view) {
		((ImageView) view).setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
		binder.bound(view);
	}
}
