package com.velnevio.mydefaultpname.posters.speakers;

import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.posters.PosterData;

import app.util.AppHelper;

/**
 * Share email of a poster speaker (the presenter fields of a poster record): the event name and
 * the speaker's name, position, organization and e-mail.
 */
public class PosterSpeakerShareable extends ShareableImpl {

	private final PosterData presenter;
	private final String eventName;

	public PosterSpeakerShareable(PosterData presenter, String eventName) {
		this.presenter = presenter;
		this.eventName = eventName;
	}

	@Override
	public String getEmailSubject() {
		return eventName + " - " + presenter.getPosterPresenterName();
	}

	@Override
	public String getEmailBody() {
		String message = "<body><p><b>" + presenter.getPosterPresenterName() + "</b><br/>";
		if (AppHelper.hasText(presenter.getPosterPresenterPosition())) {
			message = message + presenter.getPosterPresenterPosition() + "<br/>";
		}
		if (AppHelper.hasText(presenter.getPosterPresenterOrganization())) {
			message = message + presenter.getPosterPresenterOrganization() + "<br/>";
		}
		if (AppHelper.hasText(presenter.getEmail())) {
			message = message + "Email: " + presenter.getEmail() + "<br/>";
		}
		return message.concat("</p></body>");
	}
}
