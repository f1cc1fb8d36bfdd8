/*
 * Picks the ORMLite DAO for one sponsor-screen table from an integer type code and hands it to
 * AppUserRepository, which looks rows up by the "id" column.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.j256.ormlite.dao.Dao;

import app.session.AppUserRepository;
import app.session.DatabaseHelper;

public final class SponsorScreenDaoLoader extends AppUserRepository {

    Dao dao;

    public final int type;

    public SponsorScreenDaoLoader(EventScribeApplication app, int type) {
        super(app);
        this.type = type;

        // The DAO is fetched once, here. Type 1 gives image sets, 2 progress and 3 widgets. For
        // example, new SponsorScreenDaoLoader(app, 7) falls to the default branch and gets the
        // SponsorScreen DAO, as type 0 does.
        switch (type) {
            case 1: {
                dao = DatabaseHelper.getHelper(app).getDao(SponsorScreenImageSet.class);
                break;
            }

            case 2: {
                dao = DatabaseHelper.getHelper(app).getDao(SponsorScreenProgress.class);
                break;
            }

            case 3: {
                dao = DatabaseHelper.getHelper(app).getDao(SponsorScreenWidget.class);
                break;
            }

            case 0: // Allow to pass-through
            default: {
                dao = DatabaseHelper.getHelper(app).getDao(SponsorScreen.class);
            }
        }
    }

    @Override
    protected Dao getDao() {
        // Every branch returns the same field, so the result depends only on the constructor's
        // choice; type 3 reaches the default case here.
        switch (type) {
            case 1: {
                return dao;
            }

            case 2: {
                return dao;
            }

            case 0: // Allow to pass-through
            default: {
                return dao;
            }
        }
    }

    @Override
    protected String getIdColumnName() {
        // For widgets, "id" is the column of the generated internalId, not the serverId field.
        return "id";
    }
}
