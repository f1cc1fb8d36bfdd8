/*
 * When the dialog is cancelled, calls restoreOrientation on the activity and then stops its
 * download task, if one exists.
 */
package com.velnevio.mydefaultpname;

import android.content.DialogInterface;
import android.os.AsyncTask;

final class DownloadCancelListener implements DialogInterface.OnCancelListener {
    final ImageDownloaderActivity activity;

    DownloadCancelListener(ImageDownloaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ImageDownloaderActivity activity = this.activity;
        ImageDownloaderActivity.restoreOrientation(activity);
        AsyncTask downloadTask = activity.downloadTask;
        // downloadTask is null when no download has started; cancel(true) also allows a running
        // worker thread to be interrupted.
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
    }
}
