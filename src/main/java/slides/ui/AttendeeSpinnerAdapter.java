/*
 * Spinner adapter whose drop-down can grey out the first entry and replace one position with a
 * GONE TextView so that entry does not show.
 */
package slides.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;

import java.util.List;

/**
 * Spinner adapter that can dim the first item and hide one position in the drop-down.
 */
public final class AttendeeSpinnerAdapter extends ArrayAdapter {

	private boolean dimFirstItem = false;
	/**
	 * With dimFirstItem false, hiddenPosition stays 0, so the three-argument constructor hides the
	 * first entry instead of greying it.
	 */
	private int hiddenPosition = 0;

	public AttendeeSpinnerAdapter(Context context, int textViewResourceId, List testAttendee) {
		super(context, textViewResourceId, testAttendee);
	}

	public AttendeeSpinnerAdapter(Context context, List testAttendee) {
		super(context, R.layout.attendee_profile_spinner_textview, testAttendee);
		// dim the first item and hide position 5
		dimFirstItem = true;
		hiddenPosition = 5;
	}

	@Override
	public final View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Example: with the two-argument constructor, position 5 gets the hidden view and position
		// 0 is grey; with the other constructor, position 0 falls to the third branch and is
		// hidden.
		if (position == hiddenPosition && dimFirstItem) {
			TextView invis = new TextView(getContext());
			invis.setVisibility(View.GONE);
			return invis;
		} else if (position == 0 && dimFirstItem) {
			// A null convertView forces a fresh row, because a recycled view could be a hidden
			// placeholder or carry the grey text colour.
			View view = super.getDropDownView(position, null, parent);
			TextView tv = (TextView) view.findViewById(android.R.id.text1);
			tv.setTextColor(Color.GRAY);
			return tv;
		} else if (position == hiddenPosition) {
			TextView invis = new TextView(getContext());
			invis.setVisibility(View.GONE);
			return invis;
		} else {
			return super.getDropDownView(position, null, parent);
		}
	}
}
