/*
 * One RxJava Consumer class serves three LeadProfileViewModel streams. The kind fixed at
 * construction picks postProfileData for 0, postRatingsResult for 1 and postNotesResult for any
 * other value, and each gets the view model and the emitted Result.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile;

import com.velnevio.mydefaultpname.architecture.domain.util.Result;

// Forwards an emitted value to the view model handler selected by kind.
public final class ProfileConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final int kind;
    public final LeadProfileViewModel viewModel;

    public ProfileConsumer(LeadProfileViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object arg) {
        int kind = this.kind;
        LeadProfileViewModel viewModel = this.viewModel;
        // An emission that is not a Result makes the cast throw ClassCastException inside the
        // subscriber.
        switch (kind) {
            case 0:
                LeadProfileViewModel.postProfileData(viewModel, (Result) arg);
                return;
            case 1:
                LeadProfileViewModel.postRatingsResult(viewModel, (Result) arg);
                return;
            default:
                LeadProfileViewModel.postNotesResult(viewModel, (Result) arg);
                return;
        }
    }
}
