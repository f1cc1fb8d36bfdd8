/*
 * Click listener that opens messages through the activity's gotoMessages, passing null rather than
 * the clicked view.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

final class MessagesClickListener implements View.OnClickListener {
	
	final HomeActivity activity;
	
	MessagesClickListener(final HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View target) {
		activity.gotoMessages(null);	
	}
}
