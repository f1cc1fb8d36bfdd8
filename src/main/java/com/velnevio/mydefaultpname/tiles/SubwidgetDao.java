/*
 * Gives the shared user repository its ORMLite access to Subwidget rows, using a String-keyed DAO
 * that the constructor takes from the app's database helper and the overrides hand back.
 */
package com.velnevio.mydefaultpname.tiles;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.j256.ormlite.dao.Dao;

import app.session.AppUserRepository;
import app.session.DatabaseHelper;

public final class SubwidgetDao 
            extends AppUserRepository<Subwidget>{
    /**
     * Stores the db object for this access.
     */
    private Dao<Subwidget, String> subwidgetDao = null;

    public SubwidgetDao(EventScribeApplication app) {
        super(app);

        subwidgetDao =
                DatabaseHelper.getHelper(app)
                .getDao(Subwidget.class);
        }

    @Override
    protected final String getIdColumnName() {
        // The base class finds records by this column name.
        return "id";
        }

    @Override
    protected final Dao<Subwidget, String> getDao() {
        return subwidgetDao;
        }

}
