/*
 * Passes each touch on a profile editor spinner to ProfileEditorActivity.onSpinnerTouch, together
 * with the item list and adapter given at construction.
 */
package com.velnevio.mydefaultpname.attendees.profileEditor;

import android.view.MotionEvent;
import android.view.View;

import java.util.List;

public final class ProfileEditorTouchListener implements View.OnTouchListener {

	public final List items;
	public final RibbonAdapter listener;
	public final ProfileEditorActivity activity;

	public ProfileEditorTouchListener(List items, RibbonAdapter listener,
			ProfileEditorActivity activity) {
		this.items = items;
		this.listener = listener;
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v,
			MotionEvent event) {

		ProfileEditorActivity.onSpinnerTouch(items,
				listener, activity,  v, event);

		// Returning false leaves the touch unconsumed, so the view still handles it as usual.
		return false;
	}

}
