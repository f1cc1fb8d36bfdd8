package com.velnevio.mydefaultpname.todos;

import android.view.View;
import android.widget.TextView;

import app.binding.ViewBinder;

/**
 * Binder that shows the title of a todo.
 */
public final class TodoTitleBinder implements ViewBinder {

    @Override
    public void bound(View view) {
        // NO-OP
    }

    @Override
    public final void bind(View view, Object item, int pos) {
        TodoData data = (TodoData) item;
        TextView titleView = (TextView) view;
        // The title is set as-is, with no fallback for a missing title.
        titleView.setText(data.getTitle());
    }

}
