package com.velnevio.mydefaultpname.meeting;

import android.view.View;

import app.binding.ViewBinder;

/**
 * The "more" arrow of a My Schedule row: shown on session headers, which open the session's
 * presentations, hidden on other rows.
 */
final class BoundHelper implements ViewBinder {

	@Override
	public void bind(View view, Object data, int position) {
		view.setVisibility(((MeetingListItem) data).isSession() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void bound(View view) {
	}
}
