package app.menu;

import android.view.View;

import android.content.Intent;

import com.velnevio.mydefaultpname.todos.TodoSearchActivity;

/**
 * To-dos: opens the to-do list.
 */
final class TodoDetailClickListener implements View.OnClickListener {
    final ConfiguredMenuItem owner;

    TodoDetailClickListener(ConfiguredMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), TodoSearchActivity.class));
    }
}
