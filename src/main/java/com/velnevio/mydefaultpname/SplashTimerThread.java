/*
 * Waits off the main thread for the app's splash timer. Then, unless back was pressed, it starts
 * the next screen chosen from the account and settings and finishes the splash.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;

import app.log.Logger;
import app.util.AppHelper;

final class SplashTimerThread extends Thread {
    final SplashActivity activity;

    SplashTimerThread(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SplashActivity a = activity;
        try {
            Thread.sleep(a.getAppInfo().getSplashScreenTimer());
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        if (!a.backPressed) {
            Intent intent = AppHelper.getNextActivityIntent(a, EventScribeApplication.getAccountDetails(), a.getSettingsInfo(), false);
            a.startActivity(intent);
            a.finish();
        }
    }
}
