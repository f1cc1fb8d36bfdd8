package com.velnevio.mydefaultpname.presentations;

import android.widget.RadioGroup;

/**
 * Day buttons of the by-day presentation browser: the checked button's tag is the date key; the
 * list is filtered again for that day.
 */
final class FilterCheckedListener implements RadioGroup.OnCheckedChangeListener {

	private final PresentationBrowseByDateWithFilterActivity activity;

	FilterCheckedListener(PresentationBrowseByDateWithFilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.selectedDate = (String) group.findViewById(checkedId).getTag();
		activity.clearFilter();
		activity.startFilter(activity.filterState);
	}
}
