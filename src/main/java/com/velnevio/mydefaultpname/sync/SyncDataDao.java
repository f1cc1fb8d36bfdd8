/*
 * DAO for SyncData rows, scoped to a conference whose event and client ids are stamped on inserts
 * and used to filter queries. Each insert marks the row unsynced. The helper queries find poster
 * notes still waiting and exhibitor notes already sent.
 */
package com.velnevio.mydefaultpname.sync;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import downloader.ConferenceTask;

import java.sql.SQLException;
import java.util.List;

/**
 * DAO for accessing {@link SyncData}
 */
public final class SyncDataDao extends ConferenceTask {

	private Dao dao = null;

	public SyncDataDao(final Context context, final Conference c) {
		super(context, c);
		this.dao = getHelper().getDao(SyncData.class);
	}

	//data modification
	public final void insertSyncData(SyncData data){
		// A SQLException is swallowed here, so a failed insert leaves no row and gives the caller
		// no signal.
		try {
			data.setAppClientID(getConference().getClientId());
			data.setAppEventID(getConference().getEventId());
			data.setSynced("0");
			this.dao.create(data);
		} catch (SQLException ignored) {
		}
	}
	
	/**
	 * Same as insertSyncData, but it uses ids supplied by the caller instead of the current
	 * conference's ids.
	 */
	public final void insertSyncDataWithIds(SyncData data, final String eventId, final String clientId){
		try {
			data.setAppClientID(clientId);
			data.setAppEventID(eventId);
			data.setSynced("0");
			this.dao.create(data);
		} catch (SQLException ignored) {
		}
	}

	//convenience queries

	public final List getUnsyncedPosterNotes(final String posterNoteId) throws SQLException {
		// All five conditions are ANDed, so only unsent rows of this conference for that single
		// poster note are matched.
		QueryBuilder builder = this.dao.queryBuilder();
		builder.where()
				.eq("appEventID", getConference().getEventId())
				.and().eq("appClientID", getConference().getClientId())
				.and().eq("dataType", SyncData.POSTER_NOTES_DATA_TYPE)
				.and().eq("dataId", posterNoteId)
				.and().eq("synced", "0");
		return this.dao.query(builder.prepare());
	}

	public final List getSyncedExhibitorNotes() throws SQLException {
		QueryBuilder builder = this.dao.queryBuilder();
		builder.where()
				.eq("appEventID", getConference().getEventId())
				.and().eq("appClientID", getConference().getClientId())
				.and().eq("dataType", SyncData.EXHIBITOR_NOTES_DATA_TYPE)
				.and().eq("synced", "1");
		return this.dao.query(builder.prepare());
	}

	@Override
	protected final Dao getDao() {
		return this.dao;
	}

	@Override
	protected final String getIdColumnName() {
		// Matches the generated id column declared on SyncData.
		return "id";
	}

}
