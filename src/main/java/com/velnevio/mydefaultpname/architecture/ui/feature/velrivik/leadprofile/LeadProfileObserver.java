/*
 * Acts as both a LiveData Observer and an activity-result callback, and reads kind separately for
 * each. For data changes, kind 0 goes to onLeadProfileLoaded and any other kind to onNotesLoaded.
 * For activity results, kind 0 goes to onActionsResult and any other kind to onQuestionsResult. So
 * an instance built with kind 0 reaches a different handler depending on which interface calls it.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile;

import androidx.lifecycle.Observer;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.velnevio.mydefaultpname.architecture.domain.util.Result;

// Forwards changed values and activity results to the activity handler selected by kind.
public final class LeadProfileObserver implements Observer, ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final LeadProfileActivity activity;

    public LeadProfileObserver(LeadProfileActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object arg) {
        int kind = this.kind;
        LeadProfileActivity activity = this.activity;
        // A changed value that is not a Result throws ClassCastException at the cast.
        switch (kind) {
            case 0:
                LeadProfileActivity.onLeadProfileLoaded(activity, (Result) arg);
                return;
            default:
                LeadProfileActivity.onNotesLoaded(activity, (Result) arg);
                return;
        }
    }

    @Override
    public void onActivityResult(ActivityResult arg) {
        int kind = this.kind;
        LeadProfileActivity activity = this.activity;
        switch (kind) {
            case 0:
                LeadProfileActivity.onActionsResult(activity, (ActivityResult) arg);
                return;
            default:
                LeadProfileActivity.onQuestionsResult(activity, (ActivityResult) arg);
                return;
        }
    }
}
