/*
 * Repository whose ORMLite DAO is chosen by an integer kind at construction, keyed by the "id"
 * column.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Context;

import app.session.AppUserRepository;
import app.session.DatabaseHelper;

import com.j256.ormlite.dao.Dao;

public final class HomeScreenTypedDaoHolder extends AppUserRepository
{

    Dao dao;
    public final int kind;

    public HomeScreenTypedDaoHolder(Context context, int i)
    {
        super(context);
        kind = i;
        // Kind 1 selects the HomeScreenWidget DAO; every other value, including 0, selects the
        // HomeScreenIcon DAO.
        switch (i)
        {
        default:
            dao = DatabaseHelper.getHelper(context).getDao(HomeScreenIcon.class);
            return;

        case 1:
            dao = DatabaseHelper.getHelper(context).getDao(HomeScreenWidget.class);
            break;
        }
    }

    @Override
    protected final Dao getDao()
    {
        // Both branches return the DAO fixed in the constructor.
        switch (kind)
        {
        case 0:
            return dao;

        default:
            return dao;
        }
    }

    @Override
    protected final String getIdColumnName()
    {
        return "id";
    }
}
