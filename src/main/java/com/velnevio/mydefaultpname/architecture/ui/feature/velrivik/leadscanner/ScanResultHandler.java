package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner;

import com.velnevio.mydefaultpname.architecture.domain.util.Result;

/**
 * Receives the outcome of a processed scan: the result on success, the failed Resource otherwise.
 * ScanResultConsumer forwards each emitted Resource through the static entry points.
 */
public abstract class ScanResultHandler {

    public abstract void handleScanResult(Result result);

    public abstract void handleScanFailure(Result result);

    public static void handleScanResult(ScanResultHandler handler, Result result) {
        handler.handleScanResult(result);
    }

    public static void handleScanFailure(ScanResultHandler handler, Result result) {
        handler.handleScanFailure(result);
    }
}
