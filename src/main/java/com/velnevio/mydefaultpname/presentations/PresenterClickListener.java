package com.velnevio.mydefaultpname.presentations;

import android.view.View;

import com.velnevio.mydefaultpname.presenters.PresenterData;

import app.navigation.Navigation;

/**
 * Opens the details of a presenter row of the presentation screen.
 */
final class PresenterClickListener implements View.OnClickListener {

	private final PresentationDisplayActivity activity;
	private final PresenterData presenter;

	PresenterClickListener(PresentationDisplayActivity activity, PresenterData presenter) {
		this.activity = activity;
		this.presenter = presenter;
	}

	@Override
	public void onClick(View view) {
		Navigation.openPresenterDetails(activity, presenter.getId());
	}
}
