/*
 * Routes each emitted value to one of two static result handlers on the lead actions view model,
 * picked by the kind fixed at construction.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions;

import io.reactivex.rxjava3.functions.Consumer;

import com.velnevio.mydefaultpname.architecture.domain.util.Result;

public final class StatusResultDispatcher implements Consumer {

    public final int kind;
    public final LeadActionsViewModel owner;

    public StatusResultDispatcher(LeadActionsViewModel leadActionsViewModel, int i) {
        this.kind = i;
        this.owner = leadActionsViewModel;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 0 posts action tag results and any other kind, not only 1, posts lead tag results;
        // a value that is not a Result fails the cast.
        switch (this.kind) {
            case 0:
                LeadActionsViewModel.postActionTagsResult(owner, (Result) obj);
                return;
            default:
                LeadActionsViewModel.postLeadTagsResult(owner, (Result) obj);
                return;
        }
    }
}
