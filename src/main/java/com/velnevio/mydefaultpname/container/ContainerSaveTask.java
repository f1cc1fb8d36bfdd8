/*
 * Callable that stores the data a LinkSpan has collected. In mode 0 it stamps the container info
 * with the span's event id, then inserts it or updates it depending on whether a row with that
 * containerEventId already exists. In other modes it upserts each AppInfo by its eventID. A
 * SQLException from execute propagates out of call().
 */
package com.velnevio.mydefaultpname.container;

import com.velnevio.mydefaultpname.apps.AppInfo;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

import bookmarks.AppDataStore;
import app.session.SessionState;

final class ContainerSaveTask implements Callable {

	public final int mode;
	final LinkSpan owner;

	public final void execute() throws SQLException {
		LinkSpan owner = this.owner;

		switch (mode) {
			case 0:
				// This must come before the query, because the lookup below filters on the
				// containerEventId set here.
				owner.info.setContainerEventId(owner.eventId);

				ContainerInfoDao containerDao = new ContainerInfoDao(owner.context);
				SessionState containerState = new SessionState();
				containerState.putLabel("containerEventId",
						owner.info.getContainerEventId());

				List testList = containerDao.query(containerState);
				if (testList == null || testList.isEmpty()) {
					owner.dao.create(owner.info);

				} else {
					containerDao.update(owner.info);
				}

				break;
			default:
				AppDataStore appDao = new AppDataStore(owner.context);

				SessionState sessionState = new SessionState();
				for (AppInfo info : owner.apps) {
					info.setJanusEventId(owner.eventId);
					// The same SessionState is reused for every app, so it is reset before each
					// lookup adds that app's eventID.
					sessionState.reset();
					sessionState.putLabel("eventID",
							info.getEventID());

					AppInfo tmp = (AppInfo) appDao.findFirst(sessionState);
					if (tmp != null) {
						// Copying the stored id makes update target the existing row, and copying
						// its logged-in flag keeps that flag through the update.
						info.setId(tmp.getId());
						info.setLoggedIn(tmp.isLoggedIn());
						appDao.update(info);
					} else {
						appDao.add(info);

					}
				}

				break;
		}

	}

	@Override
	public final Object call() throws SQLException {
		execute();
		return null;

	}

	ContainerSaveTask(LinkSpan owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}
}
