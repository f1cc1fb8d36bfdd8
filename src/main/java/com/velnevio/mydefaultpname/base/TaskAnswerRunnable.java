/*
 * Answers a scanned TaskEvent on the UI thread by loading the task for the current event and
 * checking it against the current app event ID. A task that is missing, belongs to another app
 * event or is already achieved gets a toast; one still inside its retry timer gets the
 * wrong-answer message. Otherwise the task is marked scanned, saved and opened in
 * TaskDisplayActivity.
 */
package com.velnevio.mydefaultpname.base;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.Toast;

import app.navigation.MessageException;
import app.util.AppHelper;
import events.TaskEvent;

import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.TaskDataDao;
import com.velnevio.mydefaultpname.tasks.TaskDisplayActivity;

/** Internal runnable class for handling a TaskEvent */
final class TaskAnswerRunnable implements Runnable {
	final BaseActivity activity;
	final TaskEvent event;

	TaskAnswerRunnable(BaseActivity activity, TaskEvent event) {
		this.activity = activity;
		this.event = event;
	}

	@Override
	public final void run() {
		BaseActivity baseActivity = activity;
		TaskEvent taskEvent = event;
		TaskDataDao taskDao = new TaskDataDao(baseActivity);

		TaskData task = taskDao.getTask(taskEvent.getTaskId(), baseActivity.conference.getEventId());

		if (task != null && task.getAppEventID().equals(baseActivity.configInfo.getAppEventID())) {

			// If the task is completed
			if (task.getAchievement() != null && AppHelper.isTrueValue(task.getAchievement().getStatus())) {
				AppHelper.showToast(baseActivity, new MessageException(baseActivity.getConfigInfo().getTasksText()).getLabel(17));
				return;
			}

			// If we're still waiting for the timer, don't allow user input.
			boolean canContinue = (task.getFailedTime() == null || !AppHelper.hasText(task.getTimer())
					|| (SystemClock.elapsedRealtime() - Long.valueOf(task.getFailedTime())) / 1000 >= Long.valueOf(task.getTimer()));

			// The check passes with no failure time or no timer, or once the whole seconds since
			// getFailedTime reach getTimer: failed at 10000 ms, now 40000 ms, timer "30" gives 30
			// >= 30. The failure time is subtracted from elapsedRealtime, so it must come from
			// that clock.
			if (canContinue) {
				// The scanned flag is set before the task goes into the intent, so
				// TaskDisplayActivity receives it already marked.
				task.setScanned("1");
				taskDao.save(task);

				Intent intent = new Intent(baseActivity, TaskDisplayActivity.class);
				intent.putExtra("taskExtra", task);
				baseActivity.startActivity(intent);
			} else {
				// A duration of 1 equals Toast.LENGTH_LONG.
				Toast.makeText(baseActivity, task.getWrongAnswerErrorString(baseActivity.configInfo, baseActivity.getApplicationContext()), 1).show();
			}
		} else {
			AppHelper.showToast(baseActivity, new MessageException(baseActivity.getConfigInfo().getTasksText()).getLabel(18));
		}
	}
}
