/*
 * Passes a click on the attached view into the lead questions screen's onSaveBtnClick, after the
 * base class drops rapid repeated clicks.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SaveClickListener extends DebouncingOnClickListener {

    final LeadQuestionsActivity activity;

    SaveClickListener(LeadQuestionsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void doClick(View source) {
        activity.onSaveBtnClick();
    }
}
