package app.util;

import android.content.DialogInterface;

/**
 * Closes the dialog whose button was pressed.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
