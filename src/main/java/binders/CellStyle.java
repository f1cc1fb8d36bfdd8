package binders;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.binding.ViewBinder;

/**
 * Title binder of the plain text menus (days, filter values, poster categories): shows the row's
 * item as the title text.
 */
public class CellStyle implements ViewBinder {

	@Override
	public void bind(View view, Object data, int position) {
		((TextView) view).setText(data == null ? "" : Html.fromHtml(data.toString()));
	}

	@Override
	public void bound(View view) {
	}
}
