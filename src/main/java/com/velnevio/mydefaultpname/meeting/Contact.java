package com.velnevio.mydefaultpname.meeting;

import android.view.View;

/**
 * Click listener of the delete button of the meeting screen.
 */
final class Contact implements View.OnClickListener {

	private final MeetingActivity target;

	Contact(MeetingActivity target) {
		this.target = target;
	}

	@Override
	public void onClick(View v) {
		target.deleteClicked();
	}
}
