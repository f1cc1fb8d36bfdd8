package com.velnevio.mydefaultpname.presentations;

import java.io.File;

/**
 * Downloads a PDF of the presentation screen into the given file: kind 0 the presentation's own
 * PDF, kind 1 the handout PDF of its schedule row.
 */
final class PdfDownloadTask2 implements Runnable {

	private final PresentationDisplayActivity activity;
	private final File dest;
	private final int kind;

	PdfDownloadTask2(PresentationDisplayActivity activity, File dest, int kind) {
		this.activity = activity;
		this.dest = dest;
		this.kind = kind;
	}

	@Override
	public void run() {
		if (kind == 0) {
			PdfFileDownload.download(activity.presentation.getPDFUrl(), dest);
		} else if (activity.scheduleData != null) {
			PdfFileDownload.download(activity.scheduleData.getPdfUrl(), dest);
		}
	}
}
