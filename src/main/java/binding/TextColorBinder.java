package binding;

import android.view.View;
import android.widget.TextView;

import app.binding.ViewBinder;

/**
 * Wraps a text binder and gives its TextView one text colour, set once when the row's view is
 * created.
 */
public final class TextColorBinder implements ViewBinder {

	private final ViewBinder binder;
	private final int textColor;

	public TextColorBinder(ViewBinder binder, int textColor) {
		this.binder = binder;
		this.textColor = textColor;
	}

	@Override
	public void bind(View view, Object data, int position) {
		binder.bind(view, data, position);
	}

	@Override
	public void bound(View view) {
		((TextView) view).setTextColor(textColor);
		binder.bound(view);
	}
}
