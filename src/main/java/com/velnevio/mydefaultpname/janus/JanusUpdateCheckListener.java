/*
 * Play update check callback that shows the load activity's update snackbar when the activity's
 * stored update info has install status 11, the value JanusUpdateListener also treats as
 * downloaded.
 */
package com.velnevio.mydefaultpname.janus;

import androidx.lifecycle.Observer;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.android.play.core.appupdate.AppUpdateInfo;

final class JanusUpdateCheckListener implements Observer<Object>, OnSuccessListener<AppUpdateInfo> {
    final JanusLoadActivity activity;

    public JanusUpdateCheckListener(JanusLoadActivity janusLoadActivity) {
        this.activity = janusLoadActivity;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(AppUpdateInfo updateInfo) {
        JanusLoadActivity janusLoadActivity = this.activity;
        // Reads the activity's appUpdateInfo field, not the updateInfo argument, so that field
        // must be set before this runs.
        if (janusLoadActivity.appUpdateInfo != null && janusLoadActivity.appUpdateInfo.installStatus() == 11) {
            JanusLoadActivity.showUpdateSnackbar(janusLoadActivity);
        }
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
    }
}
