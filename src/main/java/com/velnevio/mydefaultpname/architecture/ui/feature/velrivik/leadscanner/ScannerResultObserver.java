/*
 * Observes a lifecycle-aware data holder for the lead scanner presenter and forwards each new
 * value to one of two static handlers, chosen by the kind fixed at construction.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner;

import androidx.lifecycle.Observer;

import com.velnevio.mydefaultpname.architecture.domain.util.Result;

public final class ScannerResultObserver implements Observer {

    public final int kind;
    public final LeadScannerPresenter owner;

    public ScannerResultObserver(LeadScannerPresenter leadScannerPresenter, int i) {
        this.kind = i;
        this.owner = leadScannerPresenter;
    }

    @Override
    public final void onChanged(Object obj) {
        // Kind 0 handles license results and every other kind handles submit results.
        switch (this.kind) {
            case 0:
                LeadScannerPresenter.handleLicenseResult(owner, (Result) obj);
                return;
            default:
                LeadScannerPresenter.handleSubmitResult(owner, (Result) obj);
                return;
        }
    }
}
