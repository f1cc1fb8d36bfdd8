/*
 * Resets the owning body mass index screen on every text change, hiding any shown result until
 * calculate is pressed again.
 */
package com.velnevio.mydefaultpname.bmi;

import android.text.Editable;
import android.text.TextWatcher;

final class BodyMassIndexTextWatcher implements TextWatcher {

	final BodyMassIndexActivity activity;

	BodyMassIndexTextWatcher(BodyMassIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Not Used
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Not Used
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs for each change, including deleting the whole field.
		activity.resetCalculation();
	}
}
