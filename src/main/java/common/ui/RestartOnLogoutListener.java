/*
 * Handles the OK button of the logout dialog. When the account requires a logout, it starts the
 * container load activity from the handler's current activity with clear-top and new-task flags.
 * In every case it then dismisses the dialog.
 */
package common.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.velnevio.mydefaultpname.ContainerLoadActivity;
import com.velnevio.mydefaultpname.account.AccountLinkBuilder;

/**
 * OnClickListener implementation that restarts the app when the account
 * requires a logout, then dismisses the dialog.
 */
final class RestartOnLogoutListener implements DialogInterface.OnClickListener {

	final ActivityEventHandler owner;

	RestartOnLogoutListener(ActivityEventHandler activityEventHandler, AccountLinkBuilder myAccount) {
		owner = activityEventHandler;
		account = myAccount;
	}

	final AccountLinkBuilder account;

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        if (account.shouldLogOut()) {
            // The activity is read at click time, not when the listener was built.
            Context c = owner.currentActivity;
            Intent restartAppIntent = new Intent(c, ContainerLoadActivity.class);
            restartAppIntent
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            c.startActivity(restartAppIntent);
        }
        
        dialog.dismiss();
    }

}
