package com.velnevio.mydefaultpname.meeting;

import android.content.Intent;
import android.view.View;

/**
 * The "Add meeting" button of My Schedule: opens an empty meeting form.
 */
final class AddMeetingClickListener implements View.OnClickListener {

	private final MyScheduleSearchActivity activity;

	AddMeetingClickListener(MyScheduleSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, MeetingActivity.class));
	}
}
