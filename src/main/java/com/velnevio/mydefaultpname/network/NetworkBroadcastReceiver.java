package com.velnevio.mydefaultpname.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.velnevio.mydefaultpname.service.CheckInternetWorkService;

/**
 * Registered by the event picker while it is in front, for
 * {@link ConnectivityManager#CONNECTIVITY_ACTION}: each connectivity change queues the
 * "CheckInternet" work again, whose sticky result event tells the open screen whether it is
 * online.
 */
public final class NetworkBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(CheckInternetWorkService.class).build();
        WorkManager.getInstance(context.getApplicationContext())
                .enqueueUniqueWork("CheckInternet", ExistingWorkPolicy.REPLACE, request);
    }
}
