/*
 * Click listener that opens parts[3], trimmed, through Navigation.openLink, just as
 * LinkClickListener does.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import app.navigation.Navigation;

final class UrlClickListener implements View.OnClickListener  {
	UrlClickListener(final HomeActivity activity, final String[] parts) {
		this.activity = activity;
		this.parts    = parts;
	}
	
	final HomeActivity activity;
	final String[] parts;
	
	@Override
	public void onClick(View v) {
		// Clicks are ignored unless there are at least four parts.
		if (parts.length >= 4) {
			Navigation.openLink(activity, parts[3].trim());
		}	
	}
}
