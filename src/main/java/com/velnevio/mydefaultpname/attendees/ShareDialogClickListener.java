package com.velnevio.mydefaultpname.attendees;

import android.content.DialogInterface;

import com.velnevio.mydefaultpname.EventScribeApplication;

/**
 * Click listener for Share AlertDialog. Switching on field gets the
 * clicked option and issues appropriate action.
 * 
 */
final class ShareDialogClickListener implements DialogInterface.OnClickListener {
	public final int switchField;
	final AttendeeProfileActivity activity;

	public ShareDialogClickListener(AttendeeProfileActivity activity, int switchField) {
		this.switchField = switchField;
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int item) {
		// Case 0 clears the share flag to "0" before saving; any other value just closes the
		// dialog.
		switch (switchField) {
		case 0:
			EventScribeApplication.getAccountDetails().setAccountShareFlag("0");
			activity.saveAndProceed();
			break;
		default:
			dialog.dismiss();
			break;
		}
	}

}
