package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist;

import r3.Resource;

// Forwards an emitted value to the view model handler selected by kind.
public final class ConsumerDispatcher implements id.g_2 {
    public final int kind;
    public final LeadListViewModel owner;

    /**
     * kind 0 posts the list, 1 the filtered list, 2 category actions, and any other value filtered
     * category actions.
     */
    public ConsumerDispatcher(LeadListViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object arg) {
        int kind = this.kind;
        LeadListViewModel owner = this.owner;
        // Every kind of 3 or more lands in the default branch, so adding a stream means adding a
        // case before it.
        switch (kind) {
            case 0:
                LeadListViewModel.postLeadListData(owner, (Resource) arg);
                return;
            case 1:
                LeadListViewModel.postFilteredLeadListData(owner, (Resource) arg);
                return;
            case 2:
                LeadListViewModel.postLeadCategoryActionData(owner, (Resource) arg);
                return;
            default:
                LeadListViewModel.postFilteredLeadCategoryActionData(owner, (Resource) arg);
                return;
        }
    }
}
