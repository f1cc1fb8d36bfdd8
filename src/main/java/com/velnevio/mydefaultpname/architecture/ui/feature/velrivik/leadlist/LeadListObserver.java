/*
 * One LiveData Observer class serves four activity handlers. The kind fixed at construction picks
 * which static LeadListActivity method receives each changed Result, along with the activity it
 * was built for.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist;

import androidx.lifecycle.Observer;

import com.velnevio.mydefaultpname.architecture.domain.util.Result;

// Forwards a changed value to the activity handler selected by kind.
public final class LeadListObserver implements Observer {
    public final int kind;
    public final LeadListActivity activity;

    public LeadListObserver(LeadListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object arg) {
        int kind = this.kind;
        LeadListActivity activity = this.activity;
        // Kinds 0, 1 and 2 map to one handler each, and every other value goes to onLeadFetched. A
        // value that is not a Result throws ClassCastException at the cast.
        switch (kind) {
            case 0:
                LeadListActivity.onLeadListLoaded(activity, (Result) arg);
                return;
            case 1:
                LeadListActivity.onLeadsUpdated(activity, (Result) arg);
                return;
            case 2:
                LeadListActivity.onLeadSectionsLoaded(activity, (Result) arg);
                return;
            default:
                LeadListActivity.onLeadFetched(activity, (Result) arg);
                return;
        }
    }
}
