package com.velnevio.mydefaultpname.meeting;

import app.text.StringProvider;

/**
 * Section key of a My Schedule row for the sticky day headers: the row's day text.
 */
final class HeaderCallback implements StringProvider {

	private final MyScheduleSearchActivity activity;
	private final int kind;

	HeaderCallback(MyScheduleSearchActivity activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public String call(Object item) {
		return ((MeetingListItem) item).getDate();
	}
}
