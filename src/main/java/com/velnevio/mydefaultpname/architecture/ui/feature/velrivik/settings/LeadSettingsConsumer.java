package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.settings;

import com.velnevio.mydefaultpname.architecture.domain.util.Result;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Forwards an emitted Resource to the view model post method selected by code: 0 (the server's
 * answer) and 1 the saved license, 2 the scan mode state, 3 the relinquish result, any other value
 * the result of setting the scan mode.
 */
public final class LeadSettingsConsumer implements Consumer {
    public final LeadSettingsViewModel viewModel;
    public final int code;

    public LeadSettingsConsumer(LeadSettingsViewModel viewModel, int code) {
        this.viewModel = viewModel;
        this.code = code;
    }

    @Override
    public final void accept(Object arg) {
        switch (code) {
            case 2:
                viewModel.postLicenseState((Result) arg);
                return;
            case 0: // the server's licence answer updates the licence choice, like the saved licence
            case 1:
                viewModel.postSavedLicenseState((Result) arg);
                return;
            case 3:
                viewModel.postRelinquishState((Result) arg);
                return;
            default:
                viewModel.postScanModeState((Result) arg);
                return;
        }
    }
}
