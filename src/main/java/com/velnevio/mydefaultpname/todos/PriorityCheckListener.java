/*
 * Forwards check changes from the detail screen's priority buttons to priorityChanged, passing the
 * button itself so the activity can tell which one changed.
 */
package com.velnevio.mydefaultpname.todos;

import android.widget.CompoundButton;

final class PriorityCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    final TodoDetailActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Type 0, type 1 and any other value all make the same call; the type only labels the
        // instance.
        switch(this.type) {
            case 0:
                activity.priorityChanged(buttonView, isChecked);
                return;
            case 1:
                activity.priorityChanged(buttonView, isChecked);
                return;
            default:
                activity.priorityChanged(buttonView, isChecked);
        }
    }

    public PriorityCheckListener(TodoDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
