/*
 * Sends submit clicks to the profile activity's submit method, and Butter Knife's debouncing base
 * class ignores a quick repeated click.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SubmitClickListener extends DebouncingOnClickListener {

	final AttendeeProfileActivity activity;

	SubmitClickListener(AttendeeProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doClick(View v) {
		activity.submit(v);
	}
}
