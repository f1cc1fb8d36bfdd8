/*
 * Handles selections in the profile's state, country and pronoun spinners, with switchField
 * picking which. 0 copies the state name into state_et, 1 copies the country and reloads its
 * states, and anything else fills the pronoun field.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;
import android.widget.AdapterView;

final class ProfileSpinnerItemListener implements AdapterView.OnItemSelectedListener {
	public final int switchField;
    final AttendeeProfileActivity activity;

	public ProfileSpinnerItemListener(AttendeeProfileActivity activity, int switchField) {
		this.switchField = switchField;
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		switch (switchField) {
		case 0:
			// Positions 0 and 52 leave the state text unchanged.
			if (position != 0 && position != 52) {
				activity.state_et.setText(activity.stateNames.get(position));
			}
			break;
		case 1:
			// Position 0 is the "Country" header that CountryLoadTask puts first.
			if (position != 0) {
				activity.country_et.setText(activity.countryNames.get(position));
				activity.showStates(activity.stateRepository.getStateNames(activity.countryNames
						.get(position)), Boolean.TRUE);
			}
			break;
		default:
			if (position != 0) {
				activity.pronouns_et.getText().clear();
				activity.pronouns_et.setText(activity.pronounOptions.get(position));
			} else {
				activity.pronouns_et.setText("");
			}
			
			// Only position 4 shows the self-describe field.
			if (position == 4) {
				activity.pronounsSelfDescribe.setVisibility(View.VISIBLE);
			} else {
				activity.pronounsSelfDescribe.setVisibility(View.GONE);
			}
			
			break;
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}

}
