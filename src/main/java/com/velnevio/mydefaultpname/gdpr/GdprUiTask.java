/*
 * Carries out GdprActivity's event-bus reactions on the UI thread. Kind 0 reloads and shows the
 * downloaded record, and any other value moves on to the next screen.
 */
package com.velnevio.mydefaultpname.gdpr;

final class GdprUiTask implements Runnable {
	public final int kind;
	final GdprActivity activity;

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				GdprActivity.dismissProgressDialog(activity);
				// Stored on the activity so that submitConsent later checks in with this record.
				activity.gdprData = GdprActivity.queryGdprData(activity);
				activity.displayGdprData(activity.gdprData);
				break;
			default:
				GdprActivity.dismissProgressDialog(activity);
				activity.startNextActivity(true);
				break;
		}
	}

	public GdprUiTask(GdprActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}
}
