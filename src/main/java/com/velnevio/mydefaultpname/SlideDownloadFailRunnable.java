/*
 * Reports a failed slide download. When the failure carries a cause with a message, that message
 * goes to the debug log. A long toast then asks the user to try again, using the downloader's
 * target, cast to SlideDownloader, as its context.
 */
package com.velnevio.mydefaultpname;

import android.util.Log;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Logs a slide download failure and tells the user.
 */
final class SlideDownloadFailRunnable implements Runnable {
	final FailReason failure;
	final ImageLoadListener2 downloader;
	SlideDownloadFailRunnable(ImageLoadListener2 downloader,
                                     FailReason failure) {
		super();
		this.downloader = downloader;
		this.failure = failure;
	}

	@Override
	public void run() {
		// Each link is checked because the failure, its cause and the message may each be absent;
		// the toast is shown in every case.
		if(failure != null && failure.getCause() != null && failure.getCause().getLocalizedMessage() != null) {
			Log.d("SLIDEDOWNLOADFAIL:", failure.getCause().getLocalizedMessage());
		}
		Toast.makeText((SlideDownloader) downloader.target,
				"Presentation was unable to be downloaded. Please try again.",
				Toast.LENGTH_LONG).show();
	}
}
