/*
 * A permission action for the image screen whose getKind always returns 3.
 */
package com.velnevio.mydefaultpname.feed;

import android.content.Context;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.bitly.BitlyShareTask;

import app.scanner.ScanAction;
import app.util.AppHelper;

/**
 * Shows a toast when the storage permission is refused, otherwise starts the share task.
 */
final class FeedImagePermissionCallback implements ScanAction {
    @Override
    public int getKind() {
        return 3;
    }

    @Override
    public void dismiss() {
        Context context = activity;
        AppHelper.showToast(context, context.getString(R.string.storage_required_permission_basic));
    }

    @Override
    public void launch() {
        // Each launch call creates and starts a new share task for the activity's current
        // shareable value.
        new BitlyShareTask(activity, activity.shareable).start();
    }

    final FeedImageActivity activity;

    FeedImagePermissionCallback(FeedImageActivity act) {
        activity = act;
    }

}
