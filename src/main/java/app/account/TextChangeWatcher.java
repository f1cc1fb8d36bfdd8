/*
 * Watches a text field and acts by mode. Mode 0 forces the edited text to uppercase. Any other
 * mode shows a clear icon on the forgot-password email field while it has text, and removes the
 * icon when it is empty.
 */
package app.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.velnevio.eventsatfmi.R;

final class TextChangeWatcher implements TextWatcher {

	/**
	 * 0 selects uppercasing; any other value selects the clear-icon handling, which needs the
	 * screen to be a ForgotPasswordActivity.
	 */
	public final int mode;
	final BaseScreen screen;
	/**
	 * In mode 0 this must be the EditText being watched; in other modes it must be a
	 * View.OnTouchListener.
	 */
	final Object view;

	public TextChangeWatcher(BaseScreen screen, Object view, int i) {
		super();
		this.mode = i;
		this.screen = screen;
		this.view = view;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		switch (mode) {
			case 0:
				String strText = s.toString();
				// The text is rewritten only when it differs from its uppercase form. setText
				// calls this watcher again, so without the check it would loop; "abC" becomes
				// "ABC", and the second pass changes nothing.
				if (!strText.equals(strText.toUpperCase())) {
					strText = strText.toUpperCase();
					EditText childView = (EditText) view;
					childView.setText(strText);
					// setText moves the cursor, so it is put back at the end of the new text.
					childView.setSelection(strText.length());
				}
				break;
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		switch (mode) {
			case 0:
				break;
			default:
				// Non-empty text adds the close icon as the right-hand drawable and installs the
				// touch listener; empty text removes both.
				if (!s.toString().isEmpty()) {
					((ForgotPasswordActivity) screen).emailField.setCompoundDrawablesWithIntrinsicBounds(
							null,
							null,
							ContextCompat.getDrawable(((ForgotPasswordActivity) screen).emailField.getContext(),
									R.drawable.ic_close),
							null);
					((ForgotPasswordActivity) screen).emailField.setOnTouchListener((View.OnTouchListener) view);
				} else {
					((ForgotPasswordActivity) screen).emailField.setCompoundDrawablesWithIntrinsicBounds(null, null,
							null, null);
					((ForgotPasswordActivity) screen).emailField.setOnTouchListener(null);
				}
				break;
		}
	}

}
