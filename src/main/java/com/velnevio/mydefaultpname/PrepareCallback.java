package com.velnevio.mydefaultpname;

import android.content.DialogInterface;

/**
 * The "No" button of the delete-downloads prompt: closes the dialog and deletes nothing.
 */
final class PrepareCallback implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
