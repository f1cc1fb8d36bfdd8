/*
 * Forwards a click on the view it is attached to into the lead actions screen's closeScreen, after
 * the base class filters out rapid repeated clicks.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CloseClickListener extends DebouncingOnClickListener {

    final LeadActionsActivity activity;

    CloseClickListener(LeadActionsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void doClick(View source) {
        activity.closeScreen();
    }
}
