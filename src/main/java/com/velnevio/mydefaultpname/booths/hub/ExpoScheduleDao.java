/*
 * Gives access to expo schedule rows. The constructor fetches the ExpoScheduleData DAO from the
 * helper once, getDao returns that same instance, and rows are keyed by the "id" column.
 */
package com.velnevio.mydefaultpname.booths.hub;

import android.content.ContextWrapper;

import com.j256.ormlite.dao.Dao;

import app.session.AppUserRepository;

public final class ExpoScheduleDao extends AppUserRepository {
    private Dao<ExpoScheduleData, Long> dao = null;

    public ExpoScheduleDao(ContextWrapper context) {
        super(context);
        dao = getHelper().getDao(ExpoScheduleData.class);
    }

    @Override
    protected final Dao getDao() {
        return dao;
    }

    @Override
    protected final String getIdColumnName() {
        return "id";
    }

}
