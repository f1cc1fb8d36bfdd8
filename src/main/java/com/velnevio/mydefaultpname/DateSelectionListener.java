/*
 * Turns a radio button choice into an activity result. The index of the checked button among the
 * group's children is returned under the DATE extra with RESULT_OK, and the activity finishes.
 */
package com.velnevio.mydefaultpname;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;

final class DateSelectionListener implements RadioGroup.OnCheckedChangeListener {
	final PresentationSearchActivity activity;
	DateSelectionListener(PresentationSearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		checkedId = group.getCheckedRadioButtonId();

		PresentationSearchActivity pa = activity;
		// The result is a child position, not a view id; for example, checking the third button
		// returns 2.
		int position = group.indexOfChild(pa.findViewById(checkedId));

		Intent intent = new Intent();
		intent.putExtra("DATE", position);
		pa.setResult(Activity.RESULT_OK, intent);
		pa.finish();			
	}
}
