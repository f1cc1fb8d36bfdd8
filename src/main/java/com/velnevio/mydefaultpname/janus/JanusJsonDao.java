/*
 * Binds AppUserRepository to the ORMLite DAO for JanusJsonTable and to eventList as the id column,
 * the two values the base class asks for through these overrides.
 */
package com.velnevio.mydefaultpname.janus;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import app.session.AppUserRepository;
import app.session.DatabaseHelper;

public final class JanusJsonDao extends AppUserRepository {

    private Dao dao;

    @Override // app.session.AppUserRepository
    protected final Dao getDao() {
        return this.dao;
    }

    @Override // app.session.AppUserRepository
    protected final String getIdColumnName() {
        return "eventList";
    }

    public JanusJsonDao(Context context) {
        this.dao = DatabaseHelper.getHelper(context).getDao(JanusJsonTable.class);
    }
}
