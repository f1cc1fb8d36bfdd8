/*
 * Handles a broadcast by checking whether the device is on Wi-Fi and, if it is not, telling the
 * owning screen to react to the lost connection; the intent's contents are never read. mode picks
 * the screen type: 0 for ImageDownloaderActivity and any other value for SlideDownloader. target
 * must be an instance of that type, or the cast fails.
 */
package com.velnevio.mydefaultpname;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.base.BaseActivity;

final class ConnectivityReceiver extends BroadcastReceiver {
    final BaseActivity target;
    public final int mode;

    public ConnectivityReceiver(BaseActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        switch (mode) {
            case 0: {
                ImageDownloaderActivity a = (ImageDownloaderActivity) target;
                if (!app.util.SharedHelpers.isOnWifi(a)) {
                    ImageDownloaderActivity.handleNoConnection(a);
                }
                break;
            }
            default: {
                SlideDownloader a = (SlideDownloader) target;
                if (!app.util.SharedHelpers.isOnWifi(a)) {
                    a.showNoConnectionAndExit();
                }
                break;
            }
        }
    }
}
