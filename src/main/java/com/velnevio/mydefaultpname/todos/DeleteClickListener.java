/*
 * Forwards clicks to the detail activity's deleteClicked; the butterknife base class ignores rapid
 * repeat clicks, so one tap triggers one call.
 */
package com.velnevio.mydefaultpname.todos;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DeleteClickListener extends DebouncingOnClickListener {
    final TodoDetailActivity activity;

    @Override
    public void doClick(View v) {
        activity.deleteClicked();
    }

    DeleteClickListener(TodoDetailActivity activity){
        this.activity = activity;
    }
}
