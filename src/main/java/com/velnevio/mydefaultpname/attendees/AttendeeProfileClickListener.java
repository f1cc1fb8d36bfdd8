/*
 * Routes clicks on the attendee profile screen to AttendeeProfileActivity. The switchField value,
 * fixed at construction, picks the action: 0 sends info, 1 cancels, and 2 and 3 both open the
 * photo dialog.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;

public final class AttendeeProfileClickListener implements View.OnClickListener {
	public final int switchField;
    public final AttendeeProfileActivity activity;

	public AttendeeProfileClickListener(AttendeeProfileActivity activity,
			int switchField) {
		this.switchField = switchField;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (switchField) {
		case 0:
			activity.sendInfo(v);
			break;
		case 1:
			activity.cancel(v);
			break;
		case 2:
			activity.showPhotoDialog();
			break;
		case 3:
			activity.showPhotoDialog();
			break;
		// Any other value starts the crop activity.
		default:
			AttendeeProfileActivity.startCropActivity(activity);
			break;
		}

	}
}
