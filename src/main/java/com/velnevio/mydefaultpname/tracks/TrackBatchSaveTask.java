/*
 * Wraps a list of tracks as a Callable that TrackDataManager passes to the DAO's batch runner,
 * which inserts or updates each track through the owner's DAO in list order.
 */
package com.velnevio.mydefaultpname.tracks;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

final class TrackBatchSaveTask implements Callable {
    final TrackDataManager owner;
    final Iterable tracks;
    
    TrackBatchSaveTask(TrackDataManager owner, List tracks) {
        this.owner = owner;
        this.tracks = tracks;
    }

    @Override
    public final Object call() throws SQLException {
        for (TrackData track : (Iterable<TrackData>) this.tracks) {
            this.owner.dao.createOrUpdate(track);
        }
        // The batch runner needs no result, so null is returned.
        return null;
    }
}
