/*
 * When the attached dialog is cancelled, restores the forgot-password screen's orientation and
 * cancels its reset task if one exists, interrupting it if it is running.
 */
package app.account;

import android.content.DialogInterface;

final class TaskCancelListener implements DialogInterface.OnCancelListener {

	final ForgotPasswordActivity screen;

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		screen.restoreOrientation();
		if (screen.resetTask != null){
			screen.resetTask.cancel(true);
		}
	}

	TaskCancelListener(ForgotPasswordActivity screen) {
		this.screen = screen;
	}

}
