/*
 * Runs one of four UI actions picked by kind, casting target and arg to the types that kind
 * expects. Kind 0 hides or shows an image by a holder's height; kinds 1 and 2 leave a load or
 * scanner activity for a container screen, though the scanner path may instead start a login
 * service from scanned ids; kind 3 closes progress and shows a popup.
 */
package com.velnevio.mydefaultpname.janus;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.container.ContainerNavigator;
import com.velnevio.mydefaultpname.login.LoginService;

import app.model.TextHolder;

final class JanusActionRunnable implements Runnable {
    public final int kind;
    final Object target;
    final Object arg;

    public JanusActionRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        Object arg = this.arg;
        switch (kind) {
            case 0:
                View view = (View) arg;
                // A holder under 150 pixels hides the image, so 120 hides it and 150 shows it;
                // before layout the height is 0, which also hides it.
                if (view.findViewById(R.id.ESImageAndSearchHolder).getHeight() < 150) {
                    view.findViewById(R.id.eventScribeImage).setVisibility(View.GONE);
                    return;
                } else {
                    view.findViewById(R.id.eventScribeImage).setVisibility(View.VISIBLE);
                    return;
                }
            case 1:
                JanusLoadActivity janusLoadActivity = (JanusLoadActivity) target;
                janusLoadActivity.dismissProgress();
                ((ContainerNavigator) arg).open(janusLoadActivity, true);
                // Progress is dismissed and the container opened before finish, so the load screen
                // leaves the back stack.
                janusLoadActivity.finish();
                return;
            case 2:
            // Kind 2 and any unknown kind land here; kind 3 still jumps straight to its own label
            // below.
            default:
                JanusQrScannerActivity janusQrScannerActivity = (JanusQrScannerActivity) target;
                if (janusQrScannerActivity.isContainerFlow) {
                    JanusQrScannerActivity.dismissProgress(janusQrScannerActivity);
                    ((ContainerNavigator) arg).open(janusQrScannerActivity, false);
                    janusQrScannerActivity.finish();
                    return;
                } else {
                    Context applicationContext = janusQrScannerActivity.getApplicationContext();
                    Intent intent = new Intent(applicationContext, LoginService.class);
                    // The three ids are static fields, so an earlier scan must have set them
                    // before this runs.
                    intent.putExtra("accountIdExtra", JanusQrScannerActivity.scannedAccountId);
                    intent.putExtra("eventIdExtra", JanusQrScannerActivity.scannedEventId);
                    intent.putExtra("clientIdExtra", JanusQrScannerActivity.scannedClientId);
                    intent.putExtra("showPosterIdExtra", janusQrScannerActivity.showPoster);
                    ContextCompat.startForegroundService(janusQrScannerActivity, intent);
                    return;
                }
            case 3:
                JanusLoadActivity janusLoadActivity2 = (JanusLoadActivity) target;
                janusLoadActivity2.dismissProgress();
                janusLoadActivity2.showPopup(((TextHolder) arg).getText());
                return;
        }
    }
}
