/*
 * Callable that BannerDao runs inside callBatchTasks, creating each BannerData in the list in
 * turn.
 */
package com.velnevio.mydefaultpname.banners;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;

final class BannerInsertTask implements Callable<Void> {
    final Iterable banners;
    final BannerDao bannerDao;

    BannerInsertTask(BannerDao bannerDao, ArrayList banners) {
        this.bannerDao = bannerDao;
        this.banners = banners;
    }

    @Override
    public final Void call() throws SQLException {
        Iterator iterator = banners.iterator();

        while (iterator.hasNext()) {
            // The list is raw, so each element is cast, and the cast fails on anything else.
            BannerData bData = (BannerData) iterator.next();
            bannerDao.dao.create(bData);
        }

        // Void has no instance, so null is the only value it can return.
        return null;
    }
}
