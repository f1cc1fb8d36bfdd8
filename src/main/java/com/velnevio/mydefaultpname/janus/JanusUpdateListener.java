/*
 * Install state callback for in-app updates that logs and shows the load activity's update
 * snackbar once an update finishes downloading.
 */
package com.velnevio.mydefaultpname.janus;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import app.log.Logger;

final class JanusUpdateListener implements InstallStateUpdatedListener {
    final JanusLoadActivity activity;

    /**
     * Only status 11 reaches the log and the snackbar, and every other status is ignored, so
     * download progress and failures show nothing here.
     */
    @Override // com.google.android.play.core.install.InstallStateUpdatedListener
    public final void onStateUpdate(InstallState obj) {
        // Status 11 means the update has been downloaded
        if (obj.installStatus() == 11) {
            Logger.logInfo("An update has been downloaded");
            JanusLoadActivity.showUpdateSnackbar(this.activity);
        }
    }

    JanusUpdateListener(JanusLoadActivity janusLoadActivity) {
        this.activity = janusLoadActivity;
    }
}
