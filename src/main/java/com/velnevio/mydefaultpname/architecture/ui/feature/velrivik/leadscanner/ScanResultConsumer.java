/*
 * Passes each emitted value to one of two static handlers on a scan result handler, chosen by the
 * kind set at construction.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner;

import io.reactivex.rxjava3.functions.Consumer;

import com.velnevio.mydefaultpname.architecture.domain.util.Result;

public final class ScanResultConsumer implements Consumer {

    public final int kind;
    public final ScanResultHandler owner;

    public ScanResultConsumer(ScanResultHandler scanResultHandler, int i) {
        this.kind = i;
        this.owner = scanResultHandler;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 0 goes to handleScanResult and any other kind goes to handleScanFailure; a value
        // that is not a Result fails the cast.
        switch (this.kind) {
            case 0:
                ScanResultHandler.handleScanResult(owner, (Result) obj);
                return;
            default:
                ScanResultHandler.handleScanFailure(owner, (Result) obj);
                return;
        }
    }
}
