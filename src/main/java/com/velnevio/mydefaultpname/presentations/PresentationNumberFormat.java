package com.velnevio.mydefaultpname.presentations;

import app.format.TitleFormatter;
import app.util.AppHelper;

/**
 * Formats a presentation's title with its number, following the event's presentation number
 * format: "2" puts the number on its own line above the title, any other format puts it before
 * the title in parentheses. The result is HTML. Without presentation numbers, or for a
 * presentation without a number, the title is returned alone.
 */
public final class PresentationNumberFormat implements TitleFormatter {

	private final String presNumberFormat;
	private final boolean hasPresentationNumbers;

	public PresentationNumberFormat(String presNumberFormat, boolean hasPresentationNumbers) {
		this.presNumberFormat = presNumberFormat;
		this.hasPresentationNumbers = hasPresentationNumbers;
	}

	/**
	 * For example ("12", "Intro") gives "12<br/>Intro" with format "2" and "(12) Intro" with
	 * format "1".
	 */
	@Override
	public String format(String number, String title) {
		if (!hasPresentationNumbers || !AppHelper.hasText(number)) {
			return title;
		}
		if ("2".equals(presNumberFormat)) {
			return number + "<br/>" + title;
		}
		return "(" + number + ") " + title;
	}
}
