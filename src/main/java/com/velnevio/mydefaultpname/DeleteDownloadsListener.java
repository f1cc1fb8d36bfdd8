/*
 * Dialog button handler that deletes the downloaded files of the presentation it was built with;
 * it ignores which button fired.
 */
package com.velnevio.mydefaultpname;

import android.content.DialogInterface;

import com.velnevio.mydefaultpname.presentations.Presentation;

final class DeleteDownloadsListener implements DialogInterface.OnClickListener {
	final Presentation verifier;

	DeleteDownloadsListener(Presentation verifier) {
		super();
		this.verifier = verifier;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        verifier.deleteDownloads();
	}
}
