package com.velnevio.mydefaultpname.schedules;

import app.util.AppHelper;

/**
 * The handout PDF of a schedule row. Its file in the Downloads folder is named after the URL's
 * file name, prefixed with the change token when there is one, so a changed handout gets a new
 * file instead of reusing the old download.
 */
public final class SchedulePdf {

	private final String pdfToken;
	private final String pdfUrl;

	public SchedulePdf(String pdfToken, String pdfUrl) {
		this.pdfToken = pdfToken;
		this.pdfUrl = pdfUrl;
	}

	/**
	 * For example token "7" and URL "https://host/files/Handout.pdf?x=1" give "7_handout.pdf".
	 */
	public String getFilename() {
		String name = AppHelper.getFileNameFromUrl(pdfUrl);
		if (AppHelper.hasText(pdfToken)) {
			return pdfToken + "_" + name;
		}
		return name;
	}
}
