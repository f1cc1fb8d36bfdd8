/*
 * Passes a click on the view it is attached to into the lead questions screen's onCancelBtnClick,
 * with rapid repeated clicks filtered out by the base class.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CancelClickListener extends DebouncingOnClickListener {

    final LeadQuestionsActivity activity;

    CancelClickListener(LeadQuestionsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void doClick(View source) {
        activity.onCancelBtnClick();
    }
}
