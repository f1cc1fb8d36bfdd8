/*
 * Routes touches on the detail screen's fields to the activity, using one listener instance per
 * field, chosen by the type passed at construction.
 */
package com.velnevio.mydefaultpname.todos;

import android.view.MotionEvent;
import android.view.View;

final class DetailTouchListener implements View.OnTouchListener {
    public final int type;
    final TodoDetailActivity activity;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Type 0 goes to timeStartClicked, 1 to dateClicked and any other value to ownerClicked;
        // the handler's boolean tells Android whether the touch was consumed.
        switch(this.type) {
            case 0:
                return activity.timeStartClicked(event);
            case 1:
                return activity.dateClicked(event);
            default:
                return activity.ownerClicked(event);
        }
    }

    public DetailTouchListener(TodoDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

}
