/*
 * Bridges a dialog button to AppUserDetailsActivity: it keeps the activity and note field given at
 * construction and passes both to the static sendMessage on click.
 */
package com.velnevio.mydefaultpname.appusers.ui;

import android.content.DialogInterface;
import android.widget.EditText;

public final class NoteSaveClickListener implements DialogInterface.OnClickListener {

	public final AppUserDetailsActivity activity;
	public final EditText noteField;
	public NoteSaveClickListener(AppUserDetailsActivity activity, 
			EditText noteBox) {
		
		this.activity = activity;
		this.noteField = noteBox;
		
	}

	/**
	 * Hands the note field over to the activity.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog and which arguments are ignored, so every button wired to this listener sends
		// the note.
		AppUserDetailsActivity.sendMessage(activity, noteField);
	}
	
}
