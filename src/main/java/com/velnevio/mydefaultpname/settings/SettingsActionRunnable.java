/*
 * Runnable posted with a mode that decides how the settings screen reports an outcome. Modes 0 and
 * 1 close a visible message dialog and then show account-updated or account-update-failed. Mode 2
 * closes the fragment tagged "dialog" and toasts success, and any other mode does the same with a
 * downloading-error toast.
 */
package com.velnevio.mydefaultpname.settings;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.velnevio.eventsatfmi.R;

import app.util.AppHelper;

final class SettingsActionRunnable implements Runnable {
    final SettingsActivity activity;
    public final int mode;

    public SettingsActionRunnable(SettingsActivity settingsactivity, int i) {
        mode = i;
        activity = settingsactivity;
    }

    public final void run() {
        int mode = this.mode;
        switch (mode) {
            case 0: {
                // Because of the visibility check, nothing is shown if the dialog was already
                // closed or never shown.
                if(activity.messageDialog != null && activity.messageDialog.isVisible()) {
                    activity.messageDialog.dismiss();
                    activity.showAlert(activity.getString(R.string.account_management), activity.getString(R.string.account_has_been_updated));
                }
                return;
            }
            case 1: {
                if(activity.messageDialog != null && activity.messageDialog.isVisible()) {
                    activity.messageDialog.dismiss();
                    activity.openPopup(activity.getString(R.string.account_update_failed));
                }
                return;
            }   
            case 2: {
                
                // The tagged fragment is cast to DialogFragment, so whatever is registered under
                // "dialog" must be one. The toast appears whether or not the fragment was found.
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("dialog");
                if(fragment != null) {
                    ((DialogFragment)fragment).dismiss();
                }
                AppHelper.showToast(activity, activity.getString(R.string.success));
                return;
            }
            default: {
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("dialog");
                if(fragment != null) {
                    ((DialogFragment)fragment).dismiss();
                }
                AppHelper.showToast(activity, activity.getString(R.string.downloading_error));
                return;
            }
        }
       
    }
}
