/*
 * Starts a refresh of the event list from the settings screen: a click shows an updating toast,
 * then starts JanusDownloadService as a foreground service.
 */
package com.velnevio.mydefaultpname.janus.settings;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.janus.JanusDownloadService;

final class UpdateEventListClickListener implements View.OnClickListener {
    final JanusSettingsFragment fragment;

    UpdateEventListClickListener(JanusSettingsFragment janusSettingsFragment) {
        fragment = janusSettingsFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showToast(fragment.getString(R.string.updating_event_list));

        FragmentActivity curActivity = fragment.getActivity();
        // ContextCompat uses startForegroundService on Android 8 and later and startService before
        // that; on the newer versions the service must then call startForeground.
        ContextCompat.startForegroundService(curActivity, new Intent(fragment.getActivity(), JanusDownloadService.class));
    }
}
