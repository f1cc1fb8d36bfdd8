/*
 * Dialog button handler whose action picks the outcome: action 0 syncs the activity's meeting,
 * saves it through its DAO, finishes the activity and dismisses the dialog, while any other action
 * only dismisses the dialog.
 */
package com.velnevio.mydefaultpname.meeting;

import android.content.DialogInterface;

final class MeetingExitClickListener implements DialogInterface.OnClickListener {
	public final int action;
	final MeetingActivity activity;

    public MeetingExitClickListener(MeetingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (action) {
			case 0: {
				MeetingActivity activity = this.activity;
		        MeetingActivity.syncMeeting(activity);
		        activity.meetingDao.save(activity.meeting);
		        activity.finish();
		        dialog.dismiss();
		        return;
			}
			default:
				dialog.dismiss();
				return;
		}
	}

}
