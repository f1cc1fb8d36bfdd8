package com.velnevio.mydefaultpname.tiles;

import android.util.Log;

import com.j256.ormlite.dao.Dao;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreen;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenImageSet;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenProgress;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidget;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanner;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanners;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.session.DatabaseHelper;

/**
 * Stores a downloaded home screen grid of one event: the grid that was stored before under the
 * same event, client, grid type (and grab bag widget) is removed with its widgets, tile rows,
 * subwidgets, sticky banners and sponsor screens, then the new grid is written with all of them,
 * each tied to the event and to its parent row.
 */
public final class ImageTile {
    private static final String TAG = "ImageTile";

    private final String eventId;
    private final String clientId;
    private final HomeScreenGrid grid;

    public ImageTile(String eventId, String clientId, HomeScreenGrid grid) {
        this.eventId = eventId;
        this.clientId = clientId;
        this.grid = grid;
    }

    /** Same as {@link #save()}. */
    public final void load() {
        save();
    }

    public final synchronized void save() {
        DatabaseHelper helper = DatabaseHelper.getHelper(EventScribeApplication.getInstance().getApplicationContext());
        Dao<HomeScreenGrid, Object> gridDao = helper.getDao(HomeScreenGrid.class);
        Dao<HomeScreenWidget, Object> widgetDao = helper.getDao(HomeScreenWidget.class);
        Dao<TileRow, Object> rowDao = helper.getDao(TileRow.class);
        Dao<Subwidget, Object> subwidgetDao = helper.getDao(Subwidget.class);
        Dao<StickyBanners, Object> bannersDao = helper.getDao(StickyBanners.class);
        Dao<StickyBanner, Object> bannerDao = helper.getDao(StickyBanner.class);
        try {
            deleteOld(helper, gridDao, widgetDao, rowDao, subwidgetDao, bannersDao, bannerDao);

            grid.setAppEventID(eventId);
            grid.setAppClientID(clientId);

            StickyBanners stickyBanners = grid.getStickyBanners();
            if (stickyBanners != null) {
                stickyBanners.setAppEventID(eventId);
                bannersDao.create(stickyBanners);
                if (stickyBanners.getBanners() != null) {
                    for (StickyBanner banner : stickyBanners.getBanners()) {
                        if (banner == null) {
                            continue;
                        }
                        banner.setAppEventID(eventId);
                        banner.setStickyBanners(stickyBanners);
                        bannerDao.create(banner);
                    }
                }
            }
            gridDao.create(grid);

            if (grid.getWidgets() == null) {
                return;
            }
            for (HomeScreenWidget widget : grid.getWidgets()) {
                if (widget == null) {
                    continue;
                }
                widget.setAppEventID(eventId);
                widget.setAppClientID(clientId);
                widget.setHomeScreenGrid(grid);
                // The sponsor screen is written first, so the widget's row holds its id.
                if (widget.getScreen() != null) {
                    saveScreen(helper, widget.getScreen());
                }
                widgetDao.create(widget);
                if (widget.getRows() == null) {
                    continue;
                }
                for (TileRow row : widget.getRows()) {
                    if (row == null) {
                        continue;
                    }
                    row.setAppEventID(eventId);
                    row.setAppClientID(clientId);
                    row.setWidget(widget);
                    rowDao.create(row);
                    if (row.getSubwidgets() == null) {
                        continue;
                    }
                    for (Subwidget subwidget : row.getSubwidgets()) {
                        if (subwidget == null) {
                            continue;
                        }
                        subwidget.setAppEventID(eventId);
                        subwidget.setAppClientID(clientId);
                        subwidget.setTileRow(row);
                        subwidgetDao.create(subwidget);
                    }
                }
            }
        } catch (SQLException e) {
            Log.e(TAG, "saving the home screen grid failed", e);
        }
    }

    /** Writes a sponsor screen with its widgets, their progress bars and their image sets. */
    private void saveScreen(DatabaseHelper helper, SponsorScreen screen) throws SQLException {
        screen.setAppEventID(eventId);
        helper.getDao(SponsorScreen.class).create(screen);
        if (screen.getWidgets() == null) {
            return;
        }
        for (SponsorScreenWidget screenWidget : screen.getWidgets()) {
            screenWidget.setAppEventID(eventId);
            screenWidget.setSponsorScreen(screen);
            if (screenWidget.getProgress() != null) {
                screenWidget.getProgress().setAppEventID(eventId);
                helper.getDao(SponsorScreenProgress.class).create(screenWidget.getProgress());
            }
            helper.getDao(SponsorScreenWidget.class).create(screenWidget);
            if (screenWidget.getImages() == null) {
                continue;
            }
            for (Map.Entry<String, SponsorScreenImageSet> image : screenWidget.getImages().entrySet()) {
                image.getValue().setAppEventID(eventId);
                image.getValue().setImageDictionaryName(image.getKey());
                image.getValue().setSponsorScreenWidget(screenWidget);
                helper.getDao(SponsorScreenImageSet.class).create(image.getValue());
            }
        }
    }

    /** Removes a stored sponsor screen with its widgets, their progress bars and their image sets. */
    private static void deleteScreen(DatabaseHelper helper, SponsorScreen screen) throws SQLException {
        if (screen.getWidgetsCollection() != null) {
            for (SponsorScreenWidget screenWidget : new ArrayList<SponsorScreenWidget>(screen.getWidgetsCollection())) {
                if (screenWidget.getImageSet() != null) {
                    helper.getDao(SponsorScreenImageSet.class).delete(new ArrayList<SponsorScreenImageSet>(screenWidget.getImageSet()));
                }
                if (screenWidget.getProgress() != null) {
                    helper.getDao(SponsorScreenProgress.class).delete(screenWidget.getProgress());
                }
                helper.getDao(SponsorScreenWidget.class).delete(screenWidget);
            }
        }
        helper.getDao(SponsorScreen.class).delete(screen);
    }

    private void deleteOld(DatabaseHelper helper, Dao<HomeScreenGrid, Object> gridDao, Dao<HomeScreenWidget, Object> widgetDao,
                           Dao<TileRow, Object> rowDao, Dao<Subwidget, Object> subwidgetDao,
                           Dao<StickyBanners, Object> bannersDao, Dao<StickyBanner, Object> bannerDao)
            throws SQLException {
        Map<String, Object> match = new HashMap<String, Object>();
        match.put("appEventID", eventId);
        match.put("appClientID", clientId);
        if (grid.getGridType() != null) {
            match.put("gridType", grid.getGridType());
        }
        if (grid.getGrabBagWidgetId() != null) {
            match.put("grabBagWidgetId", grid.getGrabBagWidgetId());
        }
        List<HomeScreenGrid> oldGrids = gridDao.queryForFieldValuesArgs(match);
        for (HomeScreenGrid oldGrid : oldGrids) {
            if (oldGrid.getWidgetsCollection() != null) {
                for (HomeScreenWidget widget : new ArrayList<HomeScreenWidget>(oldGrid.getWidgetsCollection())) {
                    if (widget.getTileRowCollection() != null) {
                        for (TileRow row : new ArrayList<TileRow>(widget.getTileRowCollection())) {
                            if (row.getSubwidgetCollection() != null) {
                                subwidgetDao.delete(new ArrayList<Subwidget>(row.getSubwidgetCollection()));
                            }
                            rowDao.delete(row);
                        }
                    }
                    if (widget.getScreen() != null) {
                        deleteScreen(helper, widget.getScreen());
                    }
                    widgetDao.delete(widget);
                }
            }
            StickyBanners oldBanners = oldGrid.getStickyBanners();
            if (oldBanners != null) {
                if (oldBanners.getBannerCollection() != null) {
                    bannerDao.delete(new ArrayList<StickyBanner>(oldBanners.getBannerCollection()));
                }
                bannersDao.delete(oldBanners);
            }
            gridDao.delete(oldGrid);
        }
    }
}
