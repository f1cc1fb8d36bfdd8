/*
 * Loads the country names in the background and orders them for the profile's country spinner. It
 * then binds the spinner on the UI thread, selects the account's saved country and shows its
 * states. doInBackground stores the list in activity.countryNames, which onPostExecute and the
 * spinner listener read later, so it must finish first.
 */
package com.velnevio.mydefaultpname.attendees;

import android.widget.ArrayAdapter;

import app.intents.ContactHelper;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.ProfileLocations.Country;
import com.velnevio.mydefaultpname.base.AsyncTaskCoroutine;
import slides.ui.AttendeeSpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

final class CountryLoadTask extends AsyncTaskCoroutine {

	final AttendeeProfileActivity activity;
	CountryLoadTask(AttendeeProfileActivity activity) {this.activity = activity;}
	
	@Override
	public final void onPreExecute() {
	}

	@Override
	public final Object doInBackground(Object... params) {
		final ContactHelper vmh = activity.stateRepository;
		List<Country> countries = vmh.getCountries();
		ArrayList<String> countryNames = new ArrayList<String>();
		for (Country c : countries) {
			countryNames.add(c.getCountryName());
		}
		// For names A, Canada, United States, Z these steps give Country, United States, Canada,
		// A, Z, and position 0 is a header that the spinner listener skips. remove drops only the
		// first match, and the add runs even when the name was absent.
		countryNames.remove("United States");
		countryNames.add(0, "United States");
		countryNames.remove("Canada");
		countryNames.add(1, "Canada");
		countryNames.add(0, "Country");
		activity.countryNames = countryNames;

		return Boolean.TRUE;
	}

	@Override
	public final void onPostExecute(Object result) {
		//select the saved country and show the states for it
		final String userCountry = EventScribeApplication.getAccountDetails().getAccountShareCountry();
		ArrayAdapter<String> countryAdapter = new AttendeeSpinnerAdapter(activity, R.layout.attendee_profile_spinner_textview, activity.countryNames);
		countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		activity.countrySpinner.setAdapter(countryAdapter);
		// A saved country that is not in the list goes to the else branch.
		if (activity.countryNames.contains(userCountry)) {
			activity.country_et.setText(userCountry);
			activity.countrySpinner.setSelection(activity.countryNames.indexOf(userCountry));
			ArrayList<String> states = activity.stateRepository
					.getStateNames(userCountry);
			activity.showStates(states, Boolean.TRUE);
		} else {
			activity.country_et.setText("Select a Country...");
			activity.countrySpinner
					.setSelection(activity.countryNames.indexOf("Select a Country..."));
			activity.showStates(activity.stateNames, Boolean.FALSE);
		}
	}

}
