package app.binding;

import android.view.View;

/**
 * Fills one view of a list row from the row's item. A row adapter calls {@link #bound(View)} once
 * when it creates the row's view, and {@link #bind(View, Object, int)} each time the row shows an
 * item.
 */
public interface ViewBinder {

	/** Shows the item at the given position in the view. */
	void bind(View view, Object data, int position);

	/** Sets up the view once, when its row is created. */
	void bound(View view);
}
