/*
 * Repository for event records. The constructor fetches the DAO from the shared DatabaseHelper,
 * and getDao and getIdColumnName supply the superclass with the table access and key column that
 * its queries, such as the search fragment's, rely on.
 */
package com.velnevio.mydefaultpname.janus.apps;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import app.session.AppUserRepository;
import app.session.DatabaseHelper;

public final class JanusAppDataStore extends AppUserRepository {

    Dao<JanusAppData, String> dao;

    public JanusAppDataStore(final Context context) {
        super();
        DatabaseHelper helper = DatabaseHelper.getHelper(context);
        dao = helper.getDao(JanusAppData.class);
    }

    @Override
    protected final Dao<JanusAppData, String> getDao() {
        return dao;
    }

    @Override
    protected final String getIdColumnName() {
        // Must match the id column name declared on JanusAppData.eventId.
        return "appEventID";
    }

}
