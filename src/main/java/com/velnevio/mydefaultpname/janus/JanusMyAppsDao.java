/*
 * Binds AppUserRepository to the ORMLite DAO for JanusMyAppsData, and reports janusEventId as the
 * id column through the getIdColumnName override.
 */
package com.velnevio.mydefaultpname.janus;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import app.session.AppUserRepository;
import app.session.DatabaseHelper;

public final class JanusMyAppsDao extends AppUserRepository {

    Dao dao;

    @Override // app.session.AppUserRepository
    protected final String getIdColumnName() {
        return "janusEventId";
    }

    @Override // app.session.AppUserRepository
    protected final Dao getDao() {
        return this.dao;
    }

    public JanusMyAppsDao(Context context) {
        // The DAO is looked up once, in the constructor, and returned by every getDao call.
        this.dao = DatabaseHelper.getHelper(context).getDao(JanusMyAppsData.class);
    }
}
