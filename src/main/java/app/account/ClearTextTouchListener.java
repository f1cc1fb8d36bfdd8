/*
 * Clears the email field on the forgot-password screen when a touch lifts over the field's
 * right-hand drawable, and consumes that touch; any other touch is passed on to the field.
 */
package app.account;

import android.view.MotionEvent;
import android.view.View;

final class ClearTextTouchListener implements View.OnTouchListener {

	final ForgotPasswordActivity screen;

	ClearTextTouchListener(ForgotPasswordActivity screen) {
		this.screen = screen;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Index 2 of getCompoundDrawables is the right-hand drawable, so the hit zone is its
			// width measured in from the field's right edge.
			if (event.getRawX() >= (screen.emailField.getRight() - screen.emailField.getCompoundDrawables()[2]
					.getBounds().width())) {
				screen.emailField.getEditableText().clear();
				return true;
			}
		}
		return false;
	}

}
