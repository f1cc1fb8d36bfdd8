package com.velnevio.mydefaultpname.todos;

import android.content.Intent;
import android.view.View;

final class AddTodoClickListener implements View.OnClickListener {

    final TodoSearchActivity activity;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TodoDetailActivity.class);
        intent.putExtra("todo", (String) null);
        activity.startActivity(intent);
    }

    AddTodoClickListener(TodoSearchActivity activity) {
        this.activity = activity;
    }
}
