package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.bitly.ShareableImpl;

import app.util.AppHelper;

/**
 * Builds a share email for one presenter: name, position, organization and place, with the name
 * as subject.
 */
public class PresenterShareable extends ShareableImpl {

	private final Presenter presenter;

	public PresenterShareable(Presenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public String getEmailBody() {
		StringBuilder message = new StringBuilder("<body><p><b>");
		message.append(presenter.getPresenterFullName()).append("</b>");
		if (AppHelper.hasText(presenter.getPresenterPosition())) {
			message.append("<br/>").append(presenter.getPresenterPosition());
		}
		if (AppHelper.hasText(presenter.getPresenterOrganization())) {
			message.append("<br/>").append(presenter.getPresenterOrganization());
		}
		if (AppHelper.hasText(presenter.getCityState())) {
			message.append("<br/>").append(presenter.getCityState());
		}
		if (AppHelper.hasText(presenter.getCountry())) {
			message.append("<br/>").append(presenter.getCountry());
		}
		message.append("</p></body>");
		return message.toString();
	}

	@Override
	public String getEmailSubject() {
		return presenter.getPresenterFullName();
	}
}
