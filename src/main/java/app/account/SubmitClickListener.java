/*
 * Submits the current text of the event code field through EventEntryScreen.submitEventCode when
 * the button is tapped, with no empty check.
 */
package app.account;

import android.view.View;
import android.widget.EditText;

final class SubmitClickListener implements View.OnClickListener {

	final EventEntryScreen screen;
	final EditText inputField;

	SubmitClickListener(EventEntryScreen accountScreen, EditText eventCodeET) {
		screen = accountScreen;
		inputField = eventCodeET;
	}

	@Override
	public void onClick(View view) {
		String eventCode = inputField.getText().toString();
		EventEntryScreen.submitEventCode(screen, eventCode);
	}


}
