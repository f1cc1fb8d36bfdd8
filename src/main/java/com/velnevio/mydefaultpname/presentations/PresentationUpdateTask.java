package com.velnevio.mydefaultpname.presentations;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Saves a downloaded list of presentations inside one batch of the loader's DAO; every row is
 * stamped with the loader conference's client and event ids first.
 */
final class PresentationUpdateTask implements Callable<Object> {

	final PresentationLoader loader;
	final Iterable<PresentationData> presentations;

	PresentationUpdateTask(PresentationLoader loader, ArrayList<PresentationData> presentations) {
		this.loader = loader;
		this.presentations = presentations;
	}

	@Override
	public final Object call() throws SQLException {
		for (PresentationData presentation : presentations) {
			presentation.setAppClientID(loader.getConference().getClientId());
			presentation.setAppEventID(loader.getConference().getEventId());
			loader.presentationDao.createOrUpdate(presentation);
		}
		return null;
	}
}
