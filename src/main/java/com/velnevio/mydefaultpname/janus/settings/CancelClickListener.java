/*
 * Cancel action for the unlock-code popup: a click hides the soft keyboard first, then finishes
 * the popup activity.
 */
package com.velnevio.mydefaultpname.janus.settings;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final UnlockCodePopup popup;

	CancelClickListener(UnlockCodePopup unlockCodePopup) {
		this.popup = unlockCodePopup;
	}

	@Override
	public void onClick(View view) {
		UnlockCodePopup.hideKeyboard(popup);
		popup.finish();
	}

}
