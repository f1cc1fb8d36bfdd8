package binders;

import android.view.View;

import app.binding.ViewBinder;

/**
 * Subhead binder of the super session rows when their times are not shown in the row (time display
 * modes 0 and 2): the subhead stays hidden.
 */
public class DefaultSubheadBinder implements ViewBinder {

	@Override
	public void bind(View view, Object data, int position) {
		view.setVisibility(View.GONE);
	}

	@Override
	public void bound(View view) {
		view.setVisibility(View.GONE);
	}
}
