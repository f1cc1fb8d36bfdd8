package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist;

import androidx.activity.result.c_2;
import androidx.appcompat.app.o_2;

import com.velnevio.mydefaultpname.janus.JanusLoadActivity;

// Forwards an activity result to the handler of the owner selected by kind.
public final class ResultDispatcher implements c_2 {
    public final int kind;
    public final o_2 target;

    /**
     * kind picks the handler: 0 sends to the lead list activity and any other value to the scan
     * loader, so owner must be of the matching class or the cast in b fails.
     */
    public ResultDispatcher(o_2 owner, int kind) {
        this.kind = kind;
        this.target = owner;
    }

    @Override
    public final void b(Object arg) {
        int kind = this.kind;
        o_2 owner = target;
        // Every kind other than 0 falls into the default branch, so a new handler needs its own
        // case added ahead of the default.
        switch (kind) {
            case 0:
                LeadListActivity.onLeadProfileResult((LeadListActivity) owner, (androidx.activity.result.b_2) arg);
                return;
            default:
                JanusLoadActivity.handleScanResult((JanusLoadActivity) owner, (androidx.activity.result.b_2) arg);
                return;
        }
    }
}
