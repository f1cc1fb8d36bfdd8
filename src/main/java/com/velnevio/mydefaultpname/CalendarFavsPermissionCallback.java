/*
 * Reacts to the outcome of a permission request for the calendar favourites choice. launch writes
 * the option to settings, saves it, and then opens the calendar and finishes the activity. dismiss
 * instead shows a popup saying calendar permission is required.
 */
package com.velnevio.mydefaultpname;

import app.scanner.ScanAction;
import com.velnevio.eventsatfmi.R;

final class CalendarFavsPermissionCallback implements ScanAction {
	final CalendarFavsSelectionActivity activity;
	/**
	 * Given at construction and written to settings only when launch runs.
	 */
	final int option;

	CalendarFavsPermissionCallback(CalendarFavsSelectionActivity activity,
	                                      int option) {
		super();
		this.activity = activity;
		this.option = option;
	}
	
	@Override
	public void launch() {
		CalendarFavsSelectionActivity cfsa = activity;
		cfsa.getSettingsInfo().setCalendarFavsOption(option);
		CalendarFavsSelectionActivity.saveCalendarChoice(cfsa);
		CalendarFavsSelectionActivity.launchCalendarAndFinish(cfsa);
	}

	@Override
	public int getKind() {
		return 0;
	}

	@Override
	public void dismiss() {
		CalendarFavsSelectionActivity cfsa = activity;
		cfsa.openPopup(cfsa.getString(R.string.calendar_permission_required));
	}
}
