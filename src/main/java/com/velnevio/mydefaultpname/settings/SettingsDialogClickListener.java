/*
 * Handles a choice in a settings list dialog according to mode. Mode 0 stores the picked calendar
 * option. Mode 1 maps the picked index to a poster quality and saves the account details both to
 * preferences and to the application. Every path dismisses the dialog.
 */
package com.velnevio.mydefaultpname.settings;

import android.content.DialogInterface;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;

final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    public SettingsDialogClickListener(SettingsActivity settingsactivity, int i) {
        mode = i;
        activity = settingsactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        int j = mode;
        SettingsActivity settingsactivity = activity;
        switch(j) {
            default:
                dialoginterface.dismiss();
            {
                return;
            }
            case 0: {
                SettingsActivity.setCalendarOption(settingsactivity, i);
                dialoginterface.dismiss();
            	return;
            }
            case 1: {
                AccountDetails accountdetails = EventScribeApplication.getAccountDetails();
                // Indexes 0, 1 and 2 give "0800", "2400" and "3200". Any other index leaves the
                // quality unchanged, but the details are still saved.
                switch(i) {
                    case 0: {
                        accountdetails.setPosterQuality("0800");
                        break;
                    }
                    case 1: {
                        accountdetails.setPosterQuality("2400");
                        break;
                    }
                    case 2: {
                        accountdetails.setPosterQuality("3200");
                        break;
                    }
                }
                settingsactivity.accountPrefs.save(accountdetails);
                EventScribeApplication.setAccountDetails(accountdetails);
                dialoginterface.dismiss();
                break;
            }
        }
    }

   /**
    * Selects the branch taken in onClick and is set once by the constructor.
    */
   public final int mode;
}
