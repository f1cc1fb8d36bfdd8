/*
 * Handles the reply to a kiosk badge print request. On HTTP 200 with a body, the reply's message
 * is shown as a toast on the login scanner activity. Other codes are ignored, and a failure only
 * prints its stack trace.
 */
package com.velnevio.mydefaultpname.qrcodes;

import com.velnevio.mydefaultpname.qrcodes.printBadge.KioskBadging;

import app.util.AppHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class KioskBadgeCallback implements Callback {

    final LoginScannerActivity activity;

    KioskBadgeCallback(LoginScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Call call, final Response response) {
        if (response.code() == 200 && response.body() != null) {
            KioskBadging post = (KioskBadging) response.body();
            String message = post.getMessage();
            AppHelper.showToast(activity, message);
        }
    }

    @Override
    public void onFailure(final Call call, final Throwable t) {
        t.printStackTrace();
    }
}
