package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner;

import id.ActionConsumer;

import resource.Resource;

/**
 * Kind chooses whether a Resource goes to the scan-result handler or the failure handler.
 */
public final class ScanResultConsumer implements ActionConsumer {

    public final int kind;
    public final ScanResultHandler owner;

    public ScanResultConsumer(ScanResultHandler scanResultHandler, int i) {
        this.kind = i;
        this.owner = scanResultHandler;
    }

    @Override
    public final void accept(Object obj) {
        // Only 0 selects the scan result; every other value routes to handleScanFailure.
        switch (this.kind) {
            case 0:
                ScanResultHandler.handleScanResult(owner, (Resource) obj);
                return;
            default:
                ScanResultHandler.handleScanFailure(owner, (Resource) obj);
                return;
        }
    }
}
