package com.velnevio.mydefaultpname.todos;

import android.content.DialogInterface;

final class ConfirmDeleteListener implements android.content.DialogInterface.OnClickListener {
    public final int action;
    final TodoDetailActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                activity.todoStore.delete(activity.todo);
                activity.finish();
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
        }
    }

    public ConfirmDeleteListener(TodoDetailActivity activity, int type) {
        this.action = type;
        this.activity = activity;
    }
}
