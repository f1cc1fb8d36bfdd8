package com.velnevio.mydefaultpname.bmi;

import android.view.View;

import app.util.AppHelper;

/**
 * Checks both inputs before calculating. Empty or non-numeric text clears the result and shows the
 * same error toast.
 */
final class CalculateClickListener implements View.OnClickListener {

	final BodyMassIndexActivity activity;

	CalculateClickListener(BodyMassIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// If all the data is valid show the result, otherwise reset.
		if((activity.height.getText() != null && AppHelper.hasText(activity.height.getText().toString()))
				&& (activity.weight.getText() != null && AppHelper.hasText(activity.weight.getText().toString()))) {
			// parseDouble rejects text such as "." or "1.2.3", which is handled below. Values like
			// "0" pass and go to the calculator unchanged.
			try {
				// Use the values from the input fields to calculate bmi, pass in
				// weight and height, then trigger showResult(double) to display results.
				activity.showResult(activity.bmiCalculator
						.apply(Double.parseDouble(activity.weight.getText().toString()),
								Double.parseDouble(activity.height.getText().toString())));
			} catch(NumberFormatException nfe) {
				activity.resetCalculation();
				AppHelper.showToast(activity,
						activity.getString(com.velnevio.eventsatfmi.R.string.invalid_bmi_numbers));
			}
		} else {
			activity.resetCalculation();
			AppHelper.showToast(activity,
					activity.getString(com.velnevio.eventsatfmi.R.string.invalid_bmi_numbers));

		}
	}
}
