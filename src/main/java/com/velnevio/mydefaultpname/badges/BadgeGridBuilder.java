/*
 * Parses badge JSON and lays the badges out as clickable icons in a GridLayout. parseBadges
 * returns a new instance holding the sorted badge list, or a ContactHelper when there is nothing
 * to show. Calling render on that instance adds one ImageView per badge, filling row by row.
 */
package com.velnevio.mydefaultpname.badges;

import android.content.Context;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.velnevio.eventsatfmi.R;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;

import app.image.ImageLoaderManager;
import app.intents.ContactHelper;
import app.util.AppHelper;

/**
 * Layout class for presenting the various badges
 *
 */
public final class BadgeGridBuilder implements BadgeListView {

    Context context;
    /**
     * Holds a Gson on the parsing instance and a List<Badge> on the instance parseBadges returns.
     * Each method casts to its own type, so render works only on a returned instance.
     */
    private Object badgeList;
    private GridLayout grid;
    private ImageLoaderManager imageLoader;

    public BadgeGridBuilder(Context context, Object badgeList, GridLayout grid, ImageLoaderManager imageLoader) {
        this.context = context;
        this.badgeList = badgeList;
        this.grid = grid;
        this.imageLoader = imageLoader;
    }

    public final BadgeListView parseBadges(String badgesJson) {
        if (AppHelper.hasText(badgesJson)) {
            Badges badges = ((Gson)badgeList).fromJson(badgesJson, Badges.class);

            List<Badge> badgeList = badges.getBadges();

            // Null, empty or missing badge lists all fall through to the ContactHelper fallback.
            if (badgeList != null && badgeList.size() > 0) {
                // Sorts the parsed list in place by Badge's natural ordering, which sets the grid
                // order.
                Collections.sort(badgeList);

                return new BadgeGridBuilder(context, badgeList, grid, imageLoader);
            }
        }

        return new ContactHelper(grid,12);
    }

    @Override
    public final void render() {
        final int badgeSize = ((List<Badge>) badgeList).size();
        final int orientation = context.getResources().getConfiguration().orientation;
        final int columnCount;

        // more columns in landscape
        if (orientation == 2) {
            columnCount = 10;
        } else {
            columnCount = 5;
        }

        // Leaves one spare row beyond the full rows: 12 badges in 5 columns give 12/5 = 2, so 3
        // rows; exactly 10 badges also give 3, with the last row left empty.
        int row = badgeSize / columnCount;

        grid.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        grid.setColumnCount(columnCount);
        grid.setRowCount(row + 1);

        int column = 0;
        row = 0;

        for (int i = 0; i < badgeSize; i++) {
            // Wraps to the next row after the last column is filled; with 5 columns, badge index 5
            // lands at row 1, column 0.
            if (column == columnCount) {
                column = 0;
                row++;
            }

            Badge badge = ((List<Badge>) badgeList).get(i);

            ImageView imageView = new ImageView(context);
            final int size = (int) context.getResources().getDimension(R.dimen.presentation_badge_size);

            GridLayout.LayoutParams param = new GridLayout.LayoutParams();
            param.width = GridLayout.LayoutParams.WRAP_CONTENT;
            param.height = size;
            param.columnSpec = GridLayout.spec(column); // column
            param.rowSpec = GridLayout.spec(row); // row
            final int spacer = (int) context.getResources().getDimension(R.dimen.spacer);
            // Sets only a top margin, twice the spacer dimension, to separate the rows.
            param.setMargins(0, spacer + spacer, 0, 0);

            imageView.setLayoutParams(param);

            if (badge.getBadgeIconUrl() != null) {
                imageLoader.displayImage(imageView, badge.getBadgeIconAbsoluteUrl());
            }

            // A URL takes precedence over a name, and a badge with neither gets no click listener.
            if (AppHelper.hasText(badge.getBadgeUrl())) {
                imageView.setOnClickListener(new BadgeLinkClickListener(this, badge));
            } else if (AppHelper.hasText(badge.getBadgeName())) {
                imageView.setOnClickListener(new BadgeEventClickListener(badge));
            }

            grid.addView(imageView);

            column++;
        }
    }
}
