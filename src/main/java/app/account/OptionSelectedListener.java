/*
 * Maps the forgot-password spinner choice to a transmit method: position 0 gives "0", and any
 * other position gives "1". LoginTask puts this value into the reset query.
 */
package app.account;

import android.view.View;
import android.widget.AdapterView;

final class OptionSelectedListener implements AdapterView.OnItemSelectedListener {

	final ForgotPasswordActivity screen;

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view,
									 int position, long id) {
		if (position == 0) {
			screen.transmitMethodIndex = "0";
		} else {
			screen.transmitMethodIndex = "1";
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}

	OptionSelectedListener(ForgotPasswordActivity screen) {
		this.screen = screen;
	}

}
