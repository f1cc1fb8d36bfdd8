package com.velnevio.mydefaultpname.meeting;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Receives the time picked for a meeting: field 0 is the start time, 1 the end time. The field
 * shows the time as "h:mm AM" (the form onCreate parses back) and the matching calendar takes the
 * hour and minute.
 */
final class AccountRecord implements TimePickerDialog.OnTimeSetListener {

	private final MeetingActivity activity;
	private final int field;

	AccountRecord(MeetingActivity activity, int field) {
		this.activity = activity;
		this.field = field;
	}

	@Override
	public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
		Calendar calendar = field == 0 ? activity.startCalendar : activity.endCalendar;
		calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, 0);
		String text = new SimpleDateFormat("h:mm a", Locale.US).format(calendar.getTime());
		if (field == 0) {
			activity.startTime.setText(text);
		} else {
			activity.endTime.setText(text);
		}
	}
}
