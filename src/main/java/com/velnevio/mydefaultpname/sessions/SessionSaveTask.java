package com.velnevio.mydefaultpname.sessions;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Saves a batch of SessionData rows through the DAO, first stamping each with the conference's
 * client and event ids; an SQLException stops the loop and leaves later rows unsaved, and a
 * completed run returns null.
 */
final class SessionSaveTask implements Callable {

	final SessionDao repository;
	final Iterable sessions;

	SessionSaveTask(SessionDao repository, ArrayList sessions) {
		this.repository = repository;
		this.sessions = sessions;
	}
	@Override public final Object call() throws SQLException {
		for(SessionData session : (Iterable<SessionData>) sessions) {
			SessionDao repo = repository;
			session.setAppClientID(repo.getConference().getClientId());
			session.setAppEventID(repo.getConference().getEventId());
			repo.dao.createOrUpdate(session);
		}
		return null;
	}
}
