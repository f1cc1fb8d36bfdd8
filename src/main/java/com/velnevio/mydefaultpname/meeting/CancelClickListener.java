package com.velnevio.mydefaultpname.meeting;

import android.view.View;

/**
 * Click listener of the cancel button of the meeting screen.
 */
final class CancelClickListener implements View.OnClickListener {

	private final MeetingActivity target;

	CancelClickListener(MeetingActivity target) {
		this.target = target;
	}

	@Override
	public void onClick(View v) {
		target.cancelClicked();
	}
}
