/*
 * Sends clicks on the submit button to GdprActivity.submitConsent, which checks the consent box
 * and the signed name.
 */
package com.velnevio.mydefaultpname.gdpr;

import android.view.View;

final class ConsentClickListener implements View.OnClickListener {
	final GdprActivity activity;

	ConsentClickListener(GdprActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		GdprActivity.submitConsent(activity);
	}
}
