package app.listing;

import android.view.View;

import app.binding.ViewBinder;

/**
 * The binder of a row slot that shows nothing: the view keeps whatever its layout gives it.
 */
public class EmptyViewBinder implements ViewBinder {

	@Override
	public void bind(View view, Object data, int position) {
	}

	@Override
	public void bound(View view) {
	}
}
