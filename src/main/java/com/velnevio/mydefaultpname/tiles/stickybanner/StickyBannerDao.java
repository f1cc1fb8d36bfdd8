/*
 * Repository whose ORMLite DAO is chosen once, from the type given to the constructor: type 1
 * gives the StickyBanners DAO and any other value gives the StickyBanner DAO.
 */
package com.velnevio.mydefaultpname.tiles.stickybanner;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.j256.ormlite.dao.Dao;

import app.session.AppUserRepository;
import app.session.DatabaseHelper;

public final class StickyBannerDao extends AppUserRepository {

    private Dao dao = null;
    public final int type;

    public
    StickyBannerDao(
            EventScribeApplication app,
            int type
    ) {
        super(app);

        this.type = type;
        // Type 1 works on StickyBanners, any other type on StickyBanner.
        switch (type) {
            default:
                dao = null;
                dao = DatabaseHelper.getHelper(app).getDao(StickyBanner.class);
                break;
            case 1:
                dao = DatabaseHelper.getHelper(app).getDao(StickyBanners.class);
                break;
        }
    }

    @Override
    protected Dao getDao() {
        switch(type) {
            default:
                return dao;
        }
    }

    @Override
    protected String getIdColumnName() {
        // In both entities "id" is the column of the generated internalId, not of the server ID.
        return "id";
    }
}
