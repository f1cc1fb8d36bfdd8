/*
 * Routes a click on one of a booth speaker's contact rows to a static handler on
 * BoothSpeakerDisplayActivity, chosen by the position fixed when the listener was built, and
 * passes along the contact, the activity and the clicked view.
 */
package com.velnevio.mydefaultpname.booths.speakers;

import android.view.View;

import app.contact.ContactInfo;

public final class BoothSpeakerClickListener implements View.OnClickListener {
	
	public final int index;
	public final BoothSpeakerDisplayActivity activity;
	public final ContactInfo adapter;
	
	public BoothSpeakerClickListener(ContactInfo contactInfo, BoothSpeakerDisplayActivity boothSpeakerDisplayActivity, int pos) {
		this.index = pos;
		this.adapter = contactInfo;
		activity = boothSpeakerDisplayActivity;
	}
	
	@Override
	public final void onClick(View v) {
		switch(index) {
		case 0:
			BoothSpeakerDisplayActivity.handleFirstContactClick(adapter, activity, v);
			break;
		case 1:
			BoothSpeakerDisplayActivity.handleSecondContactClick(adapter, activity, v);
			break;
		// Only positions 0 and 1 have their own handlers, so any other value, negatives included,
		// goes to the third handler.
		default:
			BoothSpeakerDisplayActivity.handleThirdContactClick(adapter, activity, v);
			break;
		}
	}									
}
