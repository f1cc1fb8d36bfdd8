/*
 * Forwards clicks to the detail activity's updateClicked; the butterknife base class drops rapid
 * repeat clicks first.
 */
package com.velnevio.mydefaultpname.todos;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class UpdateClickListener extends DebouncingOnClickListener {

    final TodoDetailActivity activity;

    @Override
    public void doClick(View v) {
        activity.updateClicked();
    }

    UpdateClickListener(TodoDetailActivity activity) {
        this.activity = activity;
    }

}
