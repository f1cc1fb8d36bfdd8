/*
 * One Consumer class serves four LeadListViewModel RxJava subscriptions. The kind fixed at
 * construction picks which static post method gets each emitted Result, and the owner is passed
 * with it so that method updates this view model.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist;

import com.velnevio.mydefaultpname.architecture.domain.util.Result;

// Forwards an emitted value to the view model handler selected by kind.
public final class ConsumerDispatcher implements io.reactivex.rxjava3.functions.Consumer {
    public final int kind;
    public final LeadListViewModel owner;

    public ConsumerDispatcher(LeadListViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object arg) {
        int kind = this.kind;
        LeadListViewModel owner = this.owner;
        // Kinds 0 to 2 pick one method each, and any other value, such as 3 or -1, falls to
        // postCategoryLeadListData. A value that is not a Result makes the cast throw
        // ClassCastException.
        switch (kind) {
            case 0:
                LeadListViewModel.postLeadListData(owner, (Result) arg);
                return;
            case 1:
                LeadListViewModel.postFilteredLeadListData(owner, (Result) arg);
                return;
            case 2:
                LeadListViewModel.postCategoryListData(owner, (Result) arg);
                return;
            default:
                LeadListViewModel.postCategoryLeadListData(owner, (Result) arg);
                return;
        }
    }
}
