/*
 * Routes search-field edits to one of three owners chosen by mode: modes 0 and 1 act after each
 * change, storing the text (null when empty), updating the search icons and filtering a
 * BaseSearchActivity or BaseRecyclerActivity, while any other mode filters a
 * DagBaseRecyclerFragment from onTextChanged.
 */
package com.velnevio.mydefaultpname.base;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {

	/**
	 * Mode must match the runtime type of target, or the casts below throw ClassCastException.
	 */
	public final int mode;
	final Object target;

	// PUBLIC METHODS
	// ..............

	@Override
	public final void afterTextChanged(Editable s) {
		switch (mode) {
			case 0:
			{
				// Capture the search text
				((BaseSearchActivity) target).filterText = s.toString();

				// Empty text becomes null, so setSearchIcons shows only the search icon and the
				// filter gets null rather than an empty string.
				if (((BaseSearchActivity) target).filterText.equals(""))
					((BaseSearchActivity) target).filterText = null;

				// Set the appropriate icons for the search text
				((BaseSearchActivity) target).setSearchIcons(((BaseSearchActivity) target).searchBox,
						((BaseSearchActivity) target).filterText);
				// Filter the view
				((BaseSearchActivity) target).filter(((BaseSearchActivity) target).filterText);
				return;
			}
			case 1:
			{
				// Capture the search text
				((BaseRecyclerActivity) target).filterState = s.toString();

				if (((BaseRecyclerActivity) target).filterState.equals(""))
					((BaseRecyclerActivity) target).filterState = null;

				// Set the appropriate icons for the search text
				((BaseRecyclerActivity) target).setSearchIcons(((BaseRecyclerActivity) target).filterText,
						((BaseRecyclerActivity) target).filterState);
				// Filter the view
				((BaseRecyclerActivity) target).startFilter(((BaseRecyclerActivity) target).filterState);
			}
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// Any mode other than 0 or 1 filters on every keystroke with the raw CharSequence, so
		// empty text is passed on as it is.
		switch (mode) {
				case 0:
				case 1:
					break;
			default:
				((DagBaseRecyclerFragment) target).filterQuery = s;
				((DagBaseRecyclerFragment) target).startFilter(s);
				break;
		}
	}

	// CONSTRUCTOR
	// ...........
	SearchTextWatcher(Object o, int i) {
		mode = i;
		target = o;
	}
}
