/*
 * Answers a dialog button press by starting LogoutPopupActivity, using the context given at
 * construction and the app event ID from the click provider's account details.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.velnevio.mydefaultpname.account.LogoutPopupActivity;

final class LogoutDialogListener implements
        DialogInterface.OnClickListener {

    final HomeWidgetClickProvider handler;
    final Context context;

    LogoutDialogListener(HomeWidgetClickProvider handler, Context cxt) {
        this.handler = handler;
        this.context = cxt;
        }

    @Override
    public final void onClick(
            final DialogInterface dialog,
            final int which) {
        // The ID is read when the button is pressed, not when the listener is built.
        String eventID = handler.accountDetails.getAppEventID();
        int requestCode = LogoutPopupActivity.REQUEST_CODE;
        Intent scanner = new Intent(context,
        		LogoutPopupActivity.class);
        // The pressed button is not checked; the ID always travels under the "eventId" key.
        scanner.putExtra("eventId", eventID);
        context.startActivity(scanner);
        }
    }
