package popup;

import android.view.View;

/**
 * A screen with a popup that a tap on the given view closes.
 */
public interface Dismissible {
	void dismiss(View v);
}
