/*
 * Dialog button handler whose action code is fixed at construction: code 0 dismisses the dialog,
 * and any other code runs nothing in onClick.
 */
package com.velnevio.mydefaultpname.base;

import android.content.DialogInterface;

 final class DialogButtonListener implements DialogInterface.OnClickListener {

	public final int buttonAction;

	public DialogButtonListener(int buttonAction) {
		this.buttonAction = buttonAction;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (buttonAction) {
			case 0:
				dialog.dismiss();
				break;
		}
	}
}
