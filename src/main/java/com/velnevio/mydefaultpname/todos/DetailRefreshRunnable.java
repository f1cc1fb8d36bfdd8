/*
 * Wraps the detail activity's static populateOwnerSpinner call in a Runnable, so it can be handed
 * to anything that accepts one.
 */
package com.velnevio.mydefaultpname.todos;

final class DetailRefreshRunnable implements Runnable {
    final TodoDetailActivity activity;

    @Override
    public final void run() {
        TodoDetailActivity.populateOwnerSpinner(activity);
    }

    DetailRefreshRunnable(TodoDetailActivity activity) {
        this.activity = activity;
    }
}
