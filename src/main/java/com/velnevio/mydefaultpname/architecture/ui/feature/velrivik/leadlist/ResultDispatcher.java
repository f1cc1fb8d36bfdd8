/*
 * Routes activity results for two different screens through one callback class. Kind 0 hands the
 * result to LeadListActivity.onLeadProfileResult, and any other kind hands it to
 * JanusLoadActivity.handleScanResult.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.velnevio.mydefaultpname.janus.JanusLoadActivity;

// Forwards an activity result to the handler of the owner selected by kind.
public final class ResultDispatcher implements ActivityResultCallback {
    public final int kind;
    /**
     * Typed as AppCompatActivity so both screens fit. Each branch casts it back, so the owner
     * passed in must match the kind or the cast throws ClassCastException.
     */
    public final AppCompatActivity target;

    public ResultDispatcher(AppCompatActivity owner, int kind) {
        this.kind = kind;
        this.target = owner;
    }

    @Override
    public final void onActivityResult(Object arg) {
        int kind = this.kind;
        AppCompatActivity owner = target;
        switch (kind) {
            case 0:
                LeadListActivity.onLeadProfileResult((LeadListActivity) owner, (ActivityResult) arg);
                return;
            default:
                JanusLoadActivity.handleScanResult((JanusLoadActivity) owner, (ActivityResult) arg);
                return;
        }
    }
}
