/*
 * Opens the event's support page through Navigation.openLink. The current event ID is filled into
 * the query, and the second parameter is fixed at 0.
 */
package app.account;

import android.view.View;

import app.navigation.Navigation;

final class ForgotSupportClickListener implements View.OnClickListener {

	final ForgotPasswordActivity screen;

	ForgotSupportClickListener(ForgotPasswordActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View view) {
		Navigation.openLink(screen.activity,
				String.format("https://www.conference-portal.example/app/support/index.asp?EventID=%s&aid=%s",
						screen.getAppInfo().getEventID(),
						0));
	}
}
