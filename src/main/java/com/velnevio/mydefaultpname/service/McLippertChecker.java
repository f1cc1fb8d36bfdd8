package com.velnevio.mydefaultpname.service;

import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import app.util.AppHelper;

/**
 * Internet keep-alive check of an event whose config sets iNetKa: the background scheduler starts
 * it in the foreground every five minutes, it checks that the device is online, logs the outcome
 * and stops once the intent is handled.
 */
public class McLippertChecker
    extends BaseIntentService
{
    public McLippertChecker() {
        super("McLippertChecker");
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        // isOnline may reach out to the connection check page, so it runs here on the worker
        // thread.
        boolean online = AppHelper.isOnline(getApplicationContext());
        Log.d("McLippertChecker", online ? "online" : "offline");
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

}
