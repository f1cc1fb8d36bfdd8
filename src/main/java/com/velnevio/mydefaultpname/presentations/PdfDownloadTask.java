package com.velnevio.mydefaultpname.presentations;

import java.io.File;

/**
 * Downloads the handout PDF of a bookmarked presentation's schedule row into the given file.
 */
final class PdfDownloadTask implements Runnable {

	private final Presentation presentation;
	private final File dest;

	PdfDownloadTask(Presentation presentation, File dest) {
		this.presentation = presentation;
		this.dest = dest;
	}

	@Override
	public void run() {
		if (presentation.schedule != null) {
			PdfFileDownload.download(presentation.schedule.getPdfUrl(), dest);
		}
	}
}
