package com.velnevio.mydefaultpname.meeting;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.widget.Toast;

import java.util.TimeZone;

import app.util.AppHelper;
import app.scanner.ScanAction;

/**
 * Runs behind the calendar permission of the meeting screen. Without a meeting it only asks for
 * the permission; with one, once granted, it puts the meeting into the device's first calendar
 * that the user can write to (unless an event with the same title and times is there already).
 */
final class LinkSpan implements ScanAction {

	private static final int CALENDAR_PERMISSION_REQUEST = 40;

	private final MeetingActivity activity;
	private final MeetingData meeting;

	LinkSpan(MeetingActivity activity, MeetingData meeting) {
		this.activity = activity;
		this.meeting = meeting;
	}

	@Override
	public int getKind() {
		return CALENDAR_PERMISSION_REQUEST;
	}

	@Override
	public void dismiss() {
	}

	@Override
	public void launch() {
		if (meeting == null || !AppHelper.hasText(meeting.getStartUnix())
				|| !AppHelper.hasText(meeting.getEndUnix())) {
			return;
		}
		ContentResolver resolver = activity.getApplicationContext().getContentResolver();
		long start = Long.parseLong(meeting.getStartUnix()) * 1000L;
		long end = Long.parseLong(meeting.getEndUnix()) * 1000L;
		try (Cursor calendars = resolver.query(CalendarContract.Calendars.CONTENT_URI,
				new String[] {CalendarContract.Calendars._ID},
				CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= ?",
				new String[] {"" + CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR}, null)) {
			if (calendars == null || !calendars.moveToFirst()) {
				return;
			}
			long calendarId = calendars.getLong(0);
			try (Cursor existing = resolver.query(CalendarContract.Events.CONTENT_URI,
					new String[] {CalendarContract.Events._ID},
					"title = ? and calendar_id = ? and dtstart = ? and dtend = ?",
					new String[] {String.valueOf(meeting.getTitle()), "" + calendarId, "" + start, "" + end},
					null)) {
				if (existing != null && existing.moveToFirst()) {
					return;
				}
			}
			ContentValues values = new ContentValues();
			values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
			values.put(CalendarContract.Events.TITLE, meeting.getTitle());
			values.put(CalendarContract.Events.DESCRIPTION, meeting.getNotes());
			values.put(CalendarContract.Events.EVENT_LOCATION, meeting.getLocation());
			values.put(CalendarContract.Events.DTSTART, start);
			values.put(CalendarContract.Events.DTEND, end);
			values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
			resolver.insert(CalendarContract.Events.CONTENT_URI, values);
		} catch (SecurityException e) {
			Toast.makeText(activity, "Calendar access was not granted.", Toast.LENGTH_SHORT).show();
		}
	}
}
