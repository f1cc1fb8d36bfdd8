/*
 * Deletes, through an ORMLite DAO, each CoordsData in a list whose id is above zero, and is meant
 * to run as one batch through callBatchTasks.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.coords.CoordsData;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

final class DeleteCoordsCallable implements Callable<Void> {

	final List coords;
	final Dao dao;

	DeleteCoordsCallable(final List list, final Dao paramDao) {
		coords = list;
		dao = paramDao;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Void call() throws SQLException {
		for (int i = 0;; i++) {
			if (i >= coords.size()) {
				break;
			}

			// Ids of zero or less are skipped, so only rows with a positive id reach delete.
			if (((CoordsData) coords.get(i)).getId() > 0) {
				CoordsData coord = (CoordsData) coords.get(i);
				dao.delete(coord);
			}
		}
		return null;
	}
}
