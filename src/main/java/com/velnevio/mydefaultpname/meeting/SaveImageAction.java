package com.velnevio.mydefaultpname.meeting;

import android.view.View;

/**
 * Click listener of the save button of the meeting screen.
 */
final class SaveImageAction implements View.OnClickListener {

	private final MeetingActivity target;

	SaveImageAction(MeetingActivity target) {
		this.target = target;
	}

	@Override
	public void onClick(View v) {
		target.updateClicked();
	}
}
