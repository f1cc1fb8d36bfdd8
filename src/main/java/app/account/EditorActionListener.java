/*
 * Reacts to keyboard actions on the event code field: Done, Next, Go or a hardware Enter submits
 * the trimmed-down check through EventEntryScreen.submitEventCode, but only when the field has
 * text.
 */
package app.account;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import app.util.AppHelper;

final class EditorActionListener implements TextView.OnEditorActionListener {

	private final EventEntryScreen screen;
	final EditText inputField;

	EditorActionListener(EventEntryScreen screen, EditText eventCodeET) {
		this.screen = screen;
		this.inputField = eventCodeET;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Soft keyboard action ids for the Done, Next and Go keys
		final int SOFT_KEYBOARD_DONE_BUTTON = 6;
		final int SOFT_KEYBOARD_NEXT_BUTTON = 5;
		final int SOFT_KEYBOARD_GO_BUTTON = 2;
		// Soft keyboard actions can arrive with a null event, so the Enter key check guards
		// against null first.
		if (actionId == SOFT_KEYBOARD_DONE_BUTTON
				|| actionId == SOFT_KEYBOARD_NEXT_BUTTON
				|| actionId == SOFT_KEYBOARD_GO_BUTTON
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

			// With empty text the method returns false, and the keyboard's default action runs
			// instead.
			if (AppHelper.hasText(inputField.getText().toString())) {
				String eventCode = inputField.getText().toString();
				EventEntryScreen.submitEventCode(screen, eventCode);
				return true;
			}
		}
		return false;
	}
}
