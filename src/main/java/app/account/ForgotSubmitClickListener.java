/*
 * Click listener that asks the forgot-password screen to send its password request when tapped.
 */
package app.account;

import android.view.View;

final class ForgotSubmitClickListener implements View.OnClickListener {

	final ForgotPasswordActivity screen;

	ForgotSubmitClickListener(ForgotPasswordActivity screen) {
		this.screen = screen;
	}

	@Override public void onClick(View view) {
		screen.requestPassword();
	}
}
