/*
 * Opens the event website through Navigation.openLink. The address is read from the activity's
 * config info at each click rather than at construction.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import app.navigation.Navigation;

final class EventWebsiteClickListener implements View.OnClickListener {
	final HomeActivity activity;

	EventWebsiteClickListener(final HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View target) {
		Navigation.openLink(activity, activity.getConfigInfo().getEventWebsite());
	}
}
