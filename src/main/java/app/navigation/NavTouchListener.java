/*
 * Consumes every touch on the view it is attached to and closes the navigation drawer.
 */
package app.navigation;

import android.view.MotionEvent;
import android.view.View;

final class NavTouchListener implements View.OnTouchListener {
	final NavigationFragment navFragment;

	NavTouchListener(NavigationFragment f) {
		navFragment = f;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		navFragment.closeDrawer();
		return true;
	}

}
