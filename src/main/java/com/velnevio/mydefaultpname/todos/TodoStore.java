package com.velnevio.mydefaultpname.todos;

import android.content.Context;

import app.session.AppUserRepository;

import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;

/**
 * Object that handles all database interaction for Todo objects.
 */
public final class TodoStore extends AppUserRepository {

    Dao dao = null;

    public TodoStore(Context context) {
        super(context);
        // The DAO is built once per store instance, and every query and save goes through it.
        dao = getHelper().getDao(TodoData.class);
    }

    @Override
    protected final Dao getDao() {
        return dao;
    }

    @Override
    protected final String getIdColumnName() {
        return "guid";
    }

    /**
     * Save a List of todos to database in a single batch.
     */
    public final void saveTodos(Iterable todos) {
        try {
            // The argument is cast to ArrayList, so any other Iterable throws ClassCastException.
            // That exception is caught and swallowed by the handler below, like every failure from
            // the batch.
            dao.callBatchTasks(new SaveTodosTask(this, (ArrayList) todos));
        } catch (Exception e) {
        }
    }
}
