/*
 * Click listener that makes the forgot-password screen run its internet check again.
 */
package app.account;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

	final ForgotPasswordActivity screen;

	RetryClickListener(ForgotPasswordActivity screen) {
		this.screen = screen;
	}

	@Override public void onClick(View view) {
		screen.scheduleInternetCheck();
	}
}
