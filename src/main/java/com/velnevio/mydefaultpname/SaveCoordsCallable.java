/*
 * Inserts every coordinate held by a SaveCoordsTask through an ORMLite DAO, and is meant to run as
 * one batch through callBatchTasks.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.coords.CoordsData;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.concurrent.Callable;

final class SaveCoordsCallable implements Callable<Void> {

	final SaveCoordsTask task;
	final Dao dao;

	SaveCoordsCallable(final SaveCoordsTask paramSaveCoordsTask, final Dao paramDao) {
		task = paramSaveCoordsTask;
		dao = paramDao;
	}

	@Override
	public Void call() throws SQLException {
		for (int i = 0;; i++) {
			if (i >= this.task.coords.size()) {
				break;
			}

			CoordsData coord = task.coords.get(i);
			// Each record is linked to the task's notes before insert, so the saved rows belong to
			// that notes entry.
			coord.setNotesData(task.notes);

			dao.create(coord);
		}
		return null;
	}
}
