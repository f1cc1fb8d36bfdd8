/*
 * Runnable that keeps the BaseActivity it reports to; run shows the long toast first and then
 * finishes that activity.
 */
package com.velnevio.mydefaultpname.base;

import android.widget.Toast;

/**
 * Shows a database error message and closes the activity.
 */
final class DatabaseErrorRunnable implements Runnable {
    final BaseActivity activity;

    @Override
    public final void run() {
        Toast.makeText(this.activity, "Error accessing database.", Toast.LENGTH_LONG).show();
        this.activity.finish();
    }

    DatabaseErrorRunnable(BaseActivity bActivity) {
        this.activity = bActivity;
    }
}
