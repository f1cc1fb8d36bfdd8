/*
 * Handles the record button. launch toggles recording according to the button label: on "record"
 * it shows stop and starts recording, and otherwise it restores "record" and stops. dismiss opens
 * a popup saying microphone permission is required.
 */
package com.velnevio.mydefaultpname.booths.notes;

import android.view.View;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;

import app.scanner.ScanAction;

final class RecordPermissionCallback implements ScanAction {
	final ExhibitorNoteTakingActivity activity;
	final View view;

	@Override
	public final int getKind() {
		return 4;
	}

    @Override
    public final void dismiss() {
        activity.openPopup(activity.getString(R.string.microphone_permission_required));
    }

	@Override
	public final void launch() {
		TextView button = (TextView) view;
		// The label alone decides the state, so the text must stay in step with the recorder.
		if (button.getText().equals(activity.getString(R.string.record))) {
			button.setText(activity.getString(R.string.stop));
			ExhibitorNoteTakingActivity.startRecording(activity);
		} else {
			button.setText(activity.getString(R.string.record));
			ExhibitorNoteTakingActivity.stopRecording(activity);
		}
	}

    RecordPermissionCallback(ExhibitorNoteTakingActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }
}
