package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.bitly.ShareableImpl;

import app.util.AppHelper;

/**
 * Share email of a poster presenter: the event name and the presenter's name, position,
 * organization and e-mail.
 */
public class PosterPresenterShareable extends ShareableImpl {

	private final PosterPresenterData presenter;
	private final String eventName;

	public PosterPresenterShareable(PosterPresenterData presenter, String eventName) {
		this.presenter = presenter;
		this.eventName = eventName;
	}

	@Override
	public String getEmailSubject() {
		return eventName + " - " + presenter.getFulln();
	}

	@Override
	public String getEmailBody() {
		String message = "<body><p><b>" + presenter.getFulln() + "</b><br/>";
		if (AppHelper.hasText(presenter.getPos())) {
			message = message + presenter.getPos() + "<br/>";
		}
		if (AppHelper.hasText(presenter.getOrg())) {
			message = message + presenter.getOrg() + "<br/>";
		}
		if (AppHelper.hasText(presenter.getEmail())) {
			message = message + "Email: " + presenter.getEmail() + "<br/>";
		}
		return message.concat("</p></body>");
	}
}
