package com.velnevio.mydefaultpname.tasks;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import app.session.AppUserRepository;
import app.session.SessionState;

/**
 * Repository for the stored scavenger-hunt tasks ({@link TaskData}), keyed by the task's "id"
 * column.
 */
public final class TaskDataDao extends AppUserRepository<TaskData> {

	private Dao<TaskData, String> dao = null;

	@SuppressWarnings("unchecked")
	public TaskDataDao(Context context) {
		super(context);
		dao = getHelper().getDao(TaskData.class);
	}

	@Override
	protected final Dao<TaskData, String> getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		return "id";
	}

	/**
	 * Returns the task with this id in the given app event, or null when there is none.
	 */
	public final TaskData getTask(String taskId, String eventId) {
		SessionState state = new SessionState();
		state.putLabel("id", taskId);
		state.putLabel("appEventID", eventId);
		return findFirst(state);
	}
}
