/*
 * Writes a batch of event records through the store's DAO, inserting new IDs and updating existing
 * ones, and returns null. A SQLException on any record stops the loop and propagates, and this
 * code does not undo the records already written.
 */
package com.velnevio.mydefaultpname.janus.apps;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

final class JanusAppDataBatchSaver implements Callable {

    final JanusAppDataStore store;
    final Iterable<JanusAppData> items;

    JanusAppDataBatchSaver(final JanusAppDataStore store, final ArrayList<JanusAppData> items) {
        this.store = store;
        this.items = items;
    }

    @Override
    public final Object call() throws SQLException {
        for (JanusAppData item : items) {
            // Goes straight to the store's package-visible DAO field rather than through the
            // repository.
            store.dao.createOrUpdate(item);
        }
        return null;
    }
}
