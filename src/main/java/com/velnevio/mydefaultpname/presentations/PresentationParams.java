package com.velnevio.mydefaultpname.presentations;

import android.os.Bundle;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.session.SessionState;
import app.util.AppHelper;

/**
 * Reads the "bundle" extra of a presentation list screen: the search option, and the filters
 * that limit the list (session, date, time, track, course, presenter, one field by name, and the
 * three schedule codes, where "@@@" joins several codes). {@link #parse()} must run before any
 * getter; a missing bundle reads as one without filters.
 */
public final class PresentationParams {

	private final Bundle bundle;

	private int searchMode = 0;
	private String sessionId = null;
	private String date = null;
	private String time = null;
	private String trackName = null;
	private String courseName = null;
	private String presenterId = null;
	private String attendeeId = null;
	private String fieldName = null;
	private String fieldValue = null;
	private String scheduleCodeApp = null;
	private String scheduleCode2 = null;
	private String scheduleCode3 = null;
	private boolean multiField = false;

	public PresentationParams(Bundle bundle) {
		this.bundle = bundle;
	}

	public void parse() {
		if (bundle == null) {
			return;
		}
		searchMode = bundle.getInt("searchOption", 0);
		sessionId = bundle.getString("sessionId");
		date = bundle.getString("date");
		time = bundle.getString("time");
		trackName = bundle.getString("trackName");
		courseName = bundle.getString("courseName");
		presenterId = bundle.getString("presenterId");
		attendeeId = bundle.getString("attendeeId");
		fieldName = bundle.getString("fieldName");
		fieldValue = bundle.getString("fieldValue");
		scheduleCodeApp = bundle.getString("scheduleCodeApp");
		scheduleCode2 = bundle.getString("scheduleCode2");
		scheduleCode3 = bundle.getString("scheduleCode3");
		multiField = bundle.getBoolean("isMultiField", false);
	}

	public int getSearchMode() {
		return searchMode;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getDate() {
		return date;
	}

	public String getTrackName() {
		return trackName;
	}

	/**
	 * The presenter whose presentations are listed (search option 8).
	 */
	public String getPresenterWhere() {
		return presenterId;
	}

	/**
	 * A session's own presentations are shown as a compact list.
	 */
	public boolean isCompactList() {
		return AppHelper.hasText(sessionId);
	}

	public boolean isDateFilter() {
		return AppHelper.hasText(date);
	}

	public boolean isTimeFilter() {
		return AppHelper.hasText(time);
	}

	public boolean isAttendeeFilter() {
		return AppHelper.hasText(attendeeId);
	}

	public boolean hasScheduleCodeApp() {
		return AppHelper.hasText(scheduleCodeApp);
	}

	public boolean hasScheduleCode2() {
		return AppHelper.hasText(scheduleCode2);
	}

	public boolean hasScheduleCode3() {
		return AppHelper.hasText(scheduleCode3);
	}

	public String getScheduleCodeApp() {
		return scheduleCodeApp;
	}

	public String getScheduleCode2() {
		return scheduleCode2;
	}

	public String getScheduleCode3() {
		return scheduleCode3;
	}

	/**
	 * A new map on each call, from presentation column to value, holding only the filters with
	 * text. "isMultiField" is there (as "1") when the track name may be one of several joined
	 * by "@@@"; the presentation queries take it out before using the map.
	 */
	public HashMap<String, String> getWhereMap() {
		HashMap<String, String> where = new HashMap<String, String>();
		putIfText(where, "sessionID", sessionId);
		putIfText(where, "presentationDate", date);
		putIfText(where, "presentationTimeStart", time);
		putIfText(where, "trackName", trackName);
		putIfText(where, "courseName", courseName);
		putIfText(where, "scheduleCodeApp", scheduleCodeApp);
		putIfText(where, "scheduleCode2", scheduleCode2);
		putIfText(where, "scheduleCode3", scheduleCode3);
		if (AppHelper.hasText(fieldName)) {
			putIfText(where, fieldName, fieldValue);
		}
		if (multiField) {
			where.put("isMultiField", "1");
		}
		return where;
	}

	/**
	 * The same filters as {@link #getWhereMap()} as a query state: a value joined by "@@@"
	 * matches any of its parts, any other value matches exactly.
	 */
	public SessionState createSessionState() {
		SessionState state = new SessionState();
		HashMap<String, String> where = getWhereMap();
		where.remove("isMultiField");
		for (Map.Entry<String, String> entry : where.entrySet()) {
			String value = entry.getValue();
			if (value.contains("@@@")) {
				state.putList(entry.getKey(), Arrays.asList(value.split("@@@")));
			} else {
				state.putLabel(entry.getKey(), value);
			}
		}
		return state;
	}

	private static void putIfText(HashMap<String, String> where, String column, String value) {
		if (AppHelper.hasText(value)) {
			where.put(column, value);
		}
	}
}
