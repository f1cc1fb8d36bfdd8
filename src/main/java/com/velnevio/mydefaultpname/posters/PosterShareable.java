package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.bitly.ShareableImpl;

import app.util.AppHelper;

/**
 * Sharing content for one poster: an email with its numbered title, room and abstract, and a short
 * post naming it. The short link is added unless the event suppresses share URLs.
 */
public class PosterShareable extends ShareableImpl {

	private final PosterData poster;
	private final boolean suppressShareUrl;

	public PosterShareable(PosterData poster, boolean suppressShareUrl) {
		super();
		this.poster = poster;
		this.suppressShareUrl = suppressShareUrl;
	}

	private String getDisplayTitle() {
		if (AppHelper.hasText(poster.getPosterNumber())) {
			return "(" + poster.getPosterNumber() + ") " + poster.getTitle();
		}
		return poster.getPosterTitle();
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
		if (AppHelper.hasText(poster.getRoom())) {
			message = message + poster.getRoom() + "<br/><br/>";
		}
		if (AppHelper.hasText(poster.getPosterAbstract())) {
			message = message + poster.getPosterAbstract() + "<br/><br/>";
		}
		String url = getShortUrl();
		if (url != null) {
			message = message + url + "<br/>";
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
		return poster.getPosterID();
	}
}
