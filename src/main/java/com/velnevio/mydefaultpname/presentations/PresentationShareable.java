package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.presenters.PresenterData;

import java.util.List;

import app.util.AppHelper;

/**
 * Sharing content for one presentation: an email with its numbered title, date, time, room and
 * presenters, and a short post naming it. The short link is added unless the event suppresses
 * share URLs.
 */
public class PresentationShareable extends ShareableImpl {

	private final Presentation presentation;
	private final List presenters;
	private final PresentationNumberFormat numberFormat;
	private final boolean suppressShareUrl;

	public PresentationShareable(Presentation presentation, List presenters, PresentationNumberFormat numberFormat,
			boolean suppressShareUrl) {
		super();
		this.presentation = presentation;
		this.presenters = presenters;
		this.numberFormat = numberFormat;
		this.suppressShareUrl = suppressShareUrl;
	}

	private String getDisplayTitle() {
		return numberFormat.format(presentation.getNumber(), presentation.getTitle());
	}

	private String getShortUrl() {
		if (suppressShareUrl || bitlyData == null || !AppHelper.hasText(bitlyData.getUrl())) {
			return null;
		}
		return bitlyData.getUrl();
	}

	@Override
	public String getEmailSubject() {
		return getDisplayTitle();
	}

	@Override
	public String getEmailBody() {
		String message = "<body><p><b>" + getDisplayTitle() + "</b><br/><br/>";

		if (AppHelper.hasText(presentation.getDate())) {
			message = message + presentation.getDate() + "<br/>";
		}
		if (AppHelper.hasText(presentation.getStartTime())) {
			message = message + presentation.getStartTime();
			if (AppHelper.hasText(presentation.getEndTime())) {
				message = message + " - " + presentation.getEndTime();
			}
			message = message + "<br/>";
		}
		if (AppHelper.hasText(presentation.getRoom())) {
			message = message + presentation.getRoom() + "<br/>";
		}

		if (presenters != null && !presenters.isEmpty()) {
			message = message.concat("<br/>");
			for (Object item : presenters) {
				if (item instanceof PresenterData) {
					message = message + ((PresenterData) item).getFulln() + "<br/>";
				}
			}
		}

		String url = getShortUrl();
		if (url != null) {
			message = message + "<br/>" + url + "<br/>";
		}

		message = message.concat("</p></body>");
		return message;
	}

	@Override
	public String getTweetExtra() {
		String url = getShortUrl();
		return "Check out " + getDisplayTitle() + (url != null ? " " + url : "");
	}

	@Override
	public String getFacebookExtra() {
		return getTweetExtra();
	}

	@Override
	public String getDataId() {
		return presentation.getId();
	}
}
