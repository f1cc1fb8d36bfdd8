package com.velnevio.mydefaultpname.meeting;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the meeting's picker fields: 0 the start time, 1 the end time, 2 the date.
 */
final class PickerTouchListener implements View.OnTouchListener {

	private final MeetingActivity target;
	private final int which;

	PickerTouchListener(MeetingActivity target, int which) {
		this.target = target;
		this.which = which;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (which) {
			case 0:
				return target.timeStartClicked(event);
			case 1:
				return target.timeEndClicked(event);
			default:
				return target.dateClicked(event);
		}
	}
}
