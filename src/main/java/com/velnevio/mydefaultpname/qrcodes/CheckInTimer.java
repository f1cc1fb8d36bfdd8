/*
 * Counts down a span in milliseconds and acts only when it ends. On finish it dismisses the
 * activity's dialog according to two flags. When the check-in mode is not 1 it relaunches the
 * activity's own intent, which restarts the scanner; when it is 1 it only finishes.
 */
package com.velnevio.mydefaultpname.qrcodes;

import android.os.CountDownTimer;

public final class CheckInTimer extends CountDownTimer {

    final boolean dismissDialog;
    final boolean keepDialog;
    final CheckInScannerActivity activity;

    CheckInTimer(boolean keepDialog, CheckInScannerActivity activity, boolean dismissDialog, long
            minutespan) {
        // Ticks every 100 ms, but onTick is empty.
        super(minutespan, 100);
        this.keepDialog = keepDialog;
        this.activity = activity;
        this.dismissDialog = dismissDialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // not in use
    }

    @Override
    public void onFinish() {
        if (!keepDialog) {
            activity.getDialog().dismiss();
        }

        if (dismissDialog) {
            activity.getDialog().dismiss();
        }

        if (CheckInScannerActivity.getCheckInMode(activity) != 1) {
            activity.finish();
            activity.startActivity(activity.getIntent());
        } else {
            activity.finish();
        }
    }
}
