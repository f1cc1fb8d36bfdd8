/*
 * Dialog button listener whose action code is fixed at construction and selects the behaviour; the
 * index of the pressed button is ignored.
 */
package com.velnevio.mydefaultpname.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Handles the settings dialog buttons: dismisses the dialog or opens the app's details settings.
 */
final class SettingsDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    final BaseActivity host;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Action 0 dismisses the dialog. Action 1 opens the system's application details screen
        // for this package, using the host activity as the context. Any other value does nothing.
        switch (this.action) {
            case 0: {
                dialog.dismiss();
                break;
            }
            case 1: {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Context context = this.host;
                intent.setData(Uri.fromParts("package", context.getPackageName(), (String) null));
                context.startActivity(intent);
            }
        }
    }

    SettingsDialogListener(BaseActivity hostActivity, int action) {
        this.action = action;
        this.host = hostActivity;
    }
}
