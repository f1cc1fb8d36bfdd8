/*
 * Binds AppUserRepository to the ORMLite DAO for JanusLabel, with languageCode as the id column.
 */
package com.velnevio.mydefaultpname.janus;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import app.session.AppUserRepository;
import app.session.DatabaseHelper;

public final class JanusLabelDao extends AppUserRepository {

    Dao dao;

    @Override // app.session.AppUserRepository
    protected final String getIdColumnName() {
        // JanusRepository.applyJson fills this column with english or french before it saves each
        // label set.
        return "languageCode";
    }

    @Override // app.session.AppUserRepository
    protected final Dao getDao() {
        return this.dao;
    }

    public JanusLabelDao(Context context) {
        this.dao = DatabaseHelper.getHelper(context).getDao(JanusLabel.class);
    }
}
