package app.view;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

/**
 * Static helpers that size views through their layout params.
 */
public final class ViewUtils {

	private ViewUtils() {
	}

	/**
	 * Tints the view's background (a button's shape keeps its form and takes the colour).
	 */
	public static void tint(int color, View view) {
		androidx.core.view.ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
	}

	/**
	 * Sets the view's layout width in pixels.
	 */
	public static void setWidth(int width, View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = width;
		view.setLayoutParams(params);
	}

	/**
	 * Sets the view's layout height in pixels; 0 keeps the view in the layout at no height.
	 */
	public static void setHeight(int height, View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.height = height;
		view.setLayoutParams(params);
	}

	/**
	 * Collapses the view to zero width and height, so it stays in the layout but takes no space.
	 */
	public static void setZeroSize(View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = 0;
		params.height = 0;
		view.setLayoutParams(params);
	}

	/**
	 * Kind 0 hides the view (GONE), so it takes no space in the layout.
	 */
	public static void setVisibility(int kind, View view) {
		if (kind == 0) {
			view.setVisibility(View.GONE);
		}
	}
}
