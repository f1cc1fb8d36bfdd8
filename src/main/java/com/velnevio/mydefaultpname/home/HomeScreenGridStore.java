/*
 * Repository over stored HomeScreenGrid rows keyed by the "id" column, with a save that inserts or
 * updates.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Context;

import app.session.AppUserRepository;
import app.session.DatabaseHelper;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public final class HomeScreenGridStore extends AppUserRepository
{

    Dao dao;

    public HomeScreenGridStore(Context context)
    {
        dao = DatabaseHelper.getHelper(context).getDao(HomeScreenGrid.class);
    }

    @Override
    protected final Dao getDao()
    {
        return dao;
    }

    @Override
    protected final String getIdColumnName()
    {
        return "id";
    }

    public final void save(HomeScreenGrid homescreengrid)
    {
        try
        {
            // createOrUpdate inserts a new row or updates the row with the same id; a SQLException
            // is dropped, so the caller gets no sign that the write did not happen.
            dao.createOrUpdate(homescreengrid);
            return;
        }
        catch (SQLException sqlexception)
        {
            return;
        }
    }
}
