/*
 * Stores and prunes track rows through an ORMLite DAO taken from the inherited helper when the
 * manager is built. saveTracks upserts a whole list in one batch by way of TrackBatchSaveTask, and
 * removeStaleTracks deletes one event's rows whose ids are absent from the current list. Both
 * catch their exceptions, so neither throws to the caller.
 */
package com.velnevio.mydefaultpname.tracks;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import app.session.AppUserRepository;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public final class TrackDataManager extends AppUserRepository {
    Dao<TrackData, String> dao = null;

    public TrackDataManager(Context context) {
        super(context);
        this.dao = getHelper().getDao(TrackData.class);
    }

    public final void saveTracks(Iterable<TrackData> tracks) {
        try {
            this.dao.callBatchTasks(new TrackBatchSaveTask(this, (List) tracks));
        } catch (Exception e) {
        }
    }

    public final void removeStaleTracks(String eventId, Iterable<TrackData> currentTracks) {
        try {
            ArrayList<String> ids = new ArrayList<>();
            for (TrackData track : currentTracks) {
                ids.add(track.getId());
            }
            QueryBuilder<TrackData, String> queryBuilder = this.dao.queryBuilder();
            // The eq filter limits deletion to the given event; for current ids [a, b] under event
            // E, every E row whose id is neither a nor b is removed.
            queryBuilder.where().eq("appEventID", eventId).and().notIn("t", ids);
            this.dao.delete(this.dao.query(queryBuilder.prepare()));
        } catch (SQLException e) {
        }
    }

    @Override
    protected final Dao<TrackData, String> getDao() {
        return this.dao;
    }

    @Override
    protected final String getIdColumnName() {
        // Must match the id column name declared on TrackData.id.
        return "t";
    }
}
