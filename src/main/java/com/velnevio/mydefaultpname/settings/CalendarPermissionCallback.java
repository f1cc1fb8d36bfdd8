/*
 * Scan action tied to the settings screen. dismiss shows a popup saying that calendar permission
 * is required, and launch applies the stored calendar option mode to the activity.
 */
package com.velnevio.mydefaultpname.settings;

import com.velnevio.eventsatfmi.R;

import app.scanner.ScanAction;

final class CalendarPermissionCallback implements ScanAction {
    final SettingsActivity activity;
    final int mode;

    CalendarPermissionCallback(SettingsActivity settingsactivity, int i) {
        activity = settingsactivity;
        mode = i;
    }

    @Override
    public final int getKind() {
        return 0;
    }

    @Override
    public final void dismiss() {
        activity.openPopup(activity.getString(R.string.calendar_permission_required));
    }

    @Override
    public final void launch() {
        SettingsActivity.applyCalendarOption(activity, mode);
    }
}
