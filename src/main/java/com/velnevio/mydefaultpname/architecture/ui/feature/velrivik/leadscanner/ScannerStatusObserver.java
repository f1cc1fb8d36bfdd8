/*
 * Forwards each value a lifecycle observer receives to one of two static handlers on the lead
 * scanner activity, picked by the kind set at construction.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner;

import androidx.lifecycle.Observer;

import com.velnevio.mydefaultpname.architecture.domain.util.Result;

public final class ScannerStatusObserver implements Observer {

    public final int kind;
    public final LeadScannerActivity activity;

    public ScannerStatusObserver(LeadScannerActivity scannerActivity, int i) {
        this.kind = i;
        this.activity = scannerActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Kind 0 handles lead info and any other kind handles the scan submit result; a value that
        // is not a Result fails the cast.
        switch (this.kind) {
            case 0:
                LeadScannerActivity.onLeadInfoResult(activity, (Result) obj);
                return;
            default:
                LeadScannerActivity.onScanSubmitResult(activity, (Result) obj);
                return;
        }
    }
}
