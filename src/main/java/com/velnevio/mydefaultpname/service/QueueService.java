/*
 * Runs one queued task per intent. The serviceableExtra integer, 0 when absent, tells
 * QueueTaskFactory which task to create. That task handles the intent, and the factory is released
 * afterwards.
 */
package com.velnevio.mydefaultpname.service;

import android.content.Intent;
import android.os.IBinder;

import queue.QueueTask;
import queue.QueueTaskFactory;

public class QueueService
    extends BaseIntentService
{
    /**
     * Keeps the latest task so that onDestroy can cancel it if the service is torn down mid-task.
     */
    private QueueTask queueTask = null;

    public QueueService() {
        super("QueueService");
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);

        QueueTaskFactory queueTaskFactory = new QueueTaskFactory(this);
        int type = intent.getIntExtra("serviceableExtra", 0);
        queueTask = queueTaskFactory.createTask(type);
        queueTask.handle(intent);
        queueTaskFactory.release();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (queueTask != null) {
            queueTask.cancel();
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
