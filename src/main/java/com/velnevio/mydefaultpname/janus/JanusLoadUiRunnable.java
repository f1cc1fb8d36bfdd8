/*
 * Runs one of six UI steps on a load or scanner activity, picked by kind, and casts target to the
 * activity that kind needs. Kinds 0 and 3 open dialogs. Kind 1 styles the toolbar and may start
 * the download service, and kind 2 shows a red no-connection toolbar. Kind 4 closes progress and
 * refreshes the current fragment, and any other kind leaves the scanner for the session start
 * screen.
 */
package com.velnevio.mydefaultpname.janus;

import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.EventActivity;

import app.navigation.AppSession;

final class JanusLoadUiRunnable implements Runnable {
    public final int kind;
    final EventActivity target;

    public JanusLoadUiRunnable(EventActivity eventActivity, int kind) {
        this.kind = kind;
        this.target = eventActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        EventActivity eventActivity = this.target;
        switch (kind) {
            case 0:
                ((JanusLoadActivity) eventActivity).showDownloadingDialog();
                return;
            case 1:
                JanusLoadActivity janusLoadActivity = (JanusLoadActivity) eventActivity;
                // janusJson must already be loaded on the activity before this kind runs, because
                // its navigation color is read here.
                janusLoadActivity.toolbar.setBackgroundColor(janusLoadActivity.janusJson.getNavigationBackgroundColor());
                String containerTitle = ((JanusLoadActivity) eventActivity).getContainerTitle();
                ((TextView) janusLoadActivity.toolbar.findViewById(R.id.toolbar_title)).setText(containerTitle);
                // The toolbar is styled on every run, but the service starts only when a refresh
                // is due, and the content dialog shows only on the first download.
                if (!JanusLoadActivity.needsDownloadRefresh(janusLoadActivity)) {
                    return;
                }
                if (JanusLoadActivity.isFirstDownload(janusLoadActivity)) {
                    janusLoadActivity.showContentDialog();
                }
                // Started as a foreground service, so JanusDownloadService must call
                // startForeground soon after it starts.
                ContextCompat.startForegroundService(janusLoadActivity, new Intent(janusLoadActivity, JanusDownloadService.class));
                return;
            case 2:
                JanusLoadActivity janusLoadActivity2 = (JanusLoadActivity) eventActivity;
                janusLoadActivity2.toolbar.setBackgroundResource(R.color.red);
                String string = ((JanusLoadActivity) eventActivity).getString(R.string.no_internet_connection);
                ((TextView) janusLoadActivity2.toolbar.findViewById(R.id.toolbar_title)).setText(string);
                return;
            case 3:
                ((JanusLoadActivity) eventActivity).showEventInfoDialog();
                return;
            case 4:
                JanusLoadActivity janusLoadActivity3 = (JanusLoadActivity) eventActivity;
                janusLoadActivity3.dismissProgress();
                JanusLoadActivity.refreshCurrentFragment(janusLoadActivity3);
                return;
            default:
                JanusQrScannerActivity janusQrScannerActivity = (JanusQrScannerActivity) eventActivity;
                JanusQrScannerActivity.dismissProgress(janusQrScannerActivity);
                janusQrScannerActivity.startActivity(AppSession.createStartIntent(janusQrScannerActivity));
                // Finishing after the start removes the scanner, so Back does not return to it.
                janusQrScannerActivity.finish();
                return;
        }
    }
}
