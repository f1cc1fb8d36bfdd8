package com.velnevio.mydefaultpname.posters;

import android.widget.RadioGroup;

/**
 * A class that defines the filter for poster search.
 */
final class PosterSearchFilterListener implements
		RadioGroup.OnCheckedChangeListener {
	/**
	 * The poster search activity.
	 */
	final PosterSearchActivity activity;

	PosterSearchFilterListener(PosterSearchActivity act) {
		activity = act;
	}

	/**
	 * The tag of the checked radio button becomes the date filter. The old filter is cleared
	 * before the new filter runs.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
	  String filter = (String) group.findViewById(checkedId).getTag();
	  activity.dateFilterValue = filter;	
      activity.clearFilter();
	  activity.startFilter(activity.filterState);
	}
}
