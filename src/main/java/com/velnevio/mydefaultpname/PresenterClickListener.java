/*
 * Opens the presenter details screen for the bound presenter's id when clicked, using the search
 * activity as the starting context; the clicked view is not used.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import app.navigation.Navigation;
import com.velnevio.mydefaultpname.presenters.PresenterData;

final class PresenterClickListener implements View.OnClickListener {
	final PresentationSearchActivity activity;
	final PresenterData presenter;

	PresenterClickListener(PresentationSearchActivity activity,
	                       PresenterData presenter) {
		super();
		this.activity = activity;
		this.presenter = presenter;
	}

	@Override
	public void onClick(View arg0) {
		Navigation.openPresenterDetails(activity, presenter.getId());
	}
}
