package com.velnevio.mydefaultpname.sessions;

import android.widget.RadioGroup;

import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;

/**
 * Applies the date picked in a filter footer to one of the date browsing
 * activities; mode 0 is the session browser, any other mode the super
 * session browser.
 */
final class FilterCheckedListener
		implements
			RadioGroup.OnCheckedChangeListener {

	final public int mode;

	final BaseRecyclerActivity activity;
	FilterCheckedListener(BaseRecyclerActivity streamActivity, int mode) {
		this.mode = mode;
		activity = streamActivity;
	}
        /**
         * Stores the tag of the checked radio button as the selected date
         * and filters the list again.
         */
        @Override
        public final void onCheckedChanged(RadioGroup group, int checkedId) {
	        // Mode 0 casts to the session browser; any other value casts to the super session
	        // browser, so the mode must match the activity type.
	        switch(mode) {
			case 0 :
				SessionBrowseByDateWithFilterActivity localActivity = (SessionBrowseByDateWithFilterActivity) activity;
				// The tag of the checked button holds the date key used to filter the sessions.
				localActivity.setSelectedDate((String) group
						.findViewById(checkedId).getTag());
		        // The filter is cleared before restarting so the list is rebuilt for the new date.
		        localActivity.clearFilter();
		        localActivity.startFilter(localActivity.filterState);
		        break;
			default:
				SuperSessionBrowseByDateWithFilterActivity superActivity = (SuperSessionBrowseByDateWithFilterActivity) activity;
		       superActivity.selectedDate = (String) group
						.findViewById(checkedId).getTag();
		       superActivity.clearFilter();
		       superActivity.startFilter(superActivity.filterState);
		        break;
	       }
        }
}
