package com.velnevio.mydefaultpname.janus;

import install.UpdateInstallListener;
import install.UpdateState;
import logging.Logger;

/**
 * Shows the restart snackbar once the update status reaches 11.
 */
final class JanusUpdateListener implements UpdateInstallListener {
    final JanusLoadActivity activity;

    @Override // install.UpdateInstallListener
    public final void onUpdate(Object obj) {
        // Status 11 means the update has been downloaded
        if (((UpdateState) obj).getStatus() == 11) {
            Logger.e("An update has been downloaded");
            JanusLoadActivity.showUpdateSnackbar(this.activity);
        }
    }

    JanusUpdateListener(JanusLoadActivity janusLoadActivity) {
        this.activity = janusLoadActivity;
    }
}
