package sections;

import android.view.View;
import android.widget.TextView;

import app.binding.ViewBinder;

/**
 * Wraps a title binder and colours the title text with the given colour.
 */
public class RecyclerDecorator implements ViewBinder {

	private final ViewBinder delegate;
	private final int textColor;

	public RecyclerDecorator(ViewBinder delegate, int textColor) {
		this.delegate = delegate;
		this.textColor = textColor;
	}

	@Override
	public void bind(View view, Object data, int position) {
		delegate.bind(view, data, position);
		((TextView) view).setTextColor(textColor);
	}

	@Override
	public void bound(View view) {
		delegate.bound(view);
		((TextView) view).setTextColor(textColor);
	}
}
