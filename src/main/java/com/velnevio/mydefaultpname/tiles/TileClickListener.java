/*
 * Opens the attendee profile, passing true, from whichever view is tapped.
 */
package com.velnevio.mydefaultpname.tiles;

import android.view.View;

import app.navigation.Navigation;

final class TileClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		Navigation.openAttendeeProfile(v.getContext(), true);
	}
}
