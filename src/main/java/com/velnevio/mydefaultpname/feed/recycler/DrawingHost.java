package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;

import com.velnevio.mydefaultpname.appusers.AppUser;

import app.navigation.Navigation;

/**
 * Click listener of the commenter views of a feed row: the binders tag each view with the
 * commenter's AppUser, and a tap opens that user's details. A view without a user does nothing.
 */
final class DrawingHost implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		Object tag = view.getTag();
		if (tag instanceof AppUser) {
			Navigation.openAppUserDetails(view.getContext(), (AppUser) tag);
		}
	}
}
