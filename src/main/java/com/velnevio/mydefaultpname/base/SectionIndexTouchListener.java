/*
 * Scrolls the owner's list to the section whose title equals the touched index letter, using the
 * unwrapped adapter as a SectionIndexer.
 */
package com.velnevio.mydefaultpname.base;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SectionIndexer;
import android.widget.TextView;

final class SectionIndexTouchListener implements View.OnTouchListener {

	final BaseSearchActivity owner;

	// PUBLIC METHODS
	// ..............

	@Override
	public final boolean onTouch(View v, MotionEvent m) {
		String s = ((TextView) v).getText().toString();

		// Go to the right spot in the listView based on the letter touched.
		String[] sectionArray = (String[]) ((SectionIndexer) owner.getUnwrappedAdapter()).getSections();

		// Every matching title moves the selection, so with duplicate titles the last one wins,
		// and no match leaves the list in place.
		for (int position = 0; position < sectionArray.length; position++) {
			if (sectionArray[position].equals(s)) {
				owner.getListView().setSelection(((SectionIndexer) owner.getUnwrappedAdapter()).getPositionForSection(position));
			}
		}

		// Returning true consumes every touch, including moves and releases.
		return true;
	}

	// CONSTRUCTOR
	// ...........
	SectionIndexTouchListener(BaseSearchActivity s) {
		owner = s;
	}
}
