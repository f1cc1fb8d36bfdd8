package com.velnevio.mydefaultpname.todos;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;

final class SaveTodosTask implements Callable {
    final TodoStore manager;
    final Iterable todos;

    @Override
    public final Object call() throws SQLException {
        Iterator iterator = todos.iterator();
        while (iterator.hasNext()) {
            TodoData todo = (TodoData) iterator.next();
            manager.dao.createOrUpdate(todo);
        }
        // No result is needed, so the Callable returns null.
        return null;
    }

    SaveTodosTask(TodoStore manager, ArrayList todos) {
        this.manager = manager;
        this.todos = todos;
    }
}
