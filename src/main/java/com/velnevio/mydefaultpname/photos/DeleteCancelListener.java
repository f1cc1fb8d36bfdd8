package com.velnevio.mydefaultpname.photos;

import android.content.DialogInterface;

/**
 * The "No" button of the delete-photo dialog: closes the dialog and keeps the photo.
 */
final class DeleteCancelListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}
