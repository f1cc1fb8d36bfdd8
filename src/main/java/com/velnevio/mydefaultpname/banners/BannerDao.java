/*
 * Stores BannerData rows through an ORMLite DAO taken from the inherited helper. Callers can
 * bulk-insert a list in one batch or clear the table.
 */
package com.velnevio.mydefaultpname.banners;

import android.content.Context;

import app.session.AppUserRepository;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;

public final class BannerDao extends AppUserRepository {
    /**
     * Package-private so BannerInsertTask can call create on it directly.
     */
    Dao dao = null;

    public BannerDao(Context context) {
        super(context);
        // Fetched once here, and getDao returns this same instance.
        this.dao = super.getHelper().getDao(BannerData.class);
    }

    @Override
    protected final Dao getDao() {
        return this.dao;
    }

    @Override
    protected final String getIdColumnName() {
        return "id";
    }

    /**
     * The whole list goes through callBatchTasks as one batch. Any failure, including a
     * ClassCastException from a non-BannerData element, is rethrown wrapped in SQLException.
     */
    public final void insertBanners(ArrayList banners) throws SQLException {
        try {
            dao.callBatchTasks(new BannerInsertTask(this, banners));
        } catch (Exception e) {
            throw new SQLException(e);
        }
    }

    public final void deleteAll() throws SQLException {
        // Without a where clause, the builder deletes every row in the table.
        DeleteBuilder builder = dao.deleteBuilder();
        builder.delete();
    }
}
