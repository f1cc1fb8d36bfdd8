/*
 * Turns a share-option spinner selection into a default share flag on ProfileEditorActivity. The
 * optionKey chooses which flag: favourites with attendees, info with exhibitors, or info with
 * attendees.
 */
package com.velnevio.mydefaultpname.attendees.profileEditor;

import android.view.View;
import android.widget.AdapterView;

public final class ShareOptionSelectedListener implements AdapterView.OnItemSelectedListener {

	final String optionKey;

	ShareOptionSelectedListener(String optionKey) {
		this.optionKey = optionKey;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		// A key that matches none of the cases does nothing.
		switch (optionKey) {

			case "shareFavesWithAttendeees":
				// Position 0 stores an empty flag, 1 stores "1" and 2 stores "0", and any other
				// position changes nothing. The other two keys use the same mapping.
				switch (position) {
					case 0:
						ProfileEditorActivity.setDefaultShareFavFlag("");
						break;

					case 1:
						ProfileEditorActivity.setDefaultShareFavFlag("1");
						break;

					case 2:
						ProfileEditorActivity.setDefaultShareFavFlag("0");
						break;
				}
				break;

			case "shareInfoWithExhibitors":
				switch (position) {
					case 0:
						ProfileEditorActivity.setDefaultShareCompaniesFlag("");
						break;

					case 1:
						ProfileEditorActivity.setDefaultShareCompaniesFlag("1");
						break;

					case 2:
						ProfileEditorActivity.setDefaultShareCompaniesFlag("0");
						break;
				}
				break;

			case "shareInfoWithAttendees":
				switch (position) {
					case 0:
						ProfileEditorActivity.setDefaultShareFlag("");
						break;

					case 1:
						ProfileEditorActivity.setDefaultShareFlag("1");
						break;

					case 2:
						ProfileEditorActivity.setDefaultShareFlag("0");
						break;
				}
				break;
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}

}
