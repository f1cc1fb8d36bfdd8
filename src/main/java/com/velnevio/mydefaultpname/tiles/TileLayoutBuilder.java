package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.core.content.ContextCompat;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;

import app.util.AppHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * Class that is responsible for turning a home screen grid with widgets into a view.
 */
public final class TileLayoutBuilder extends ContextWrapper {
    /**
     * Grid whose widgets are laid out
     */
    private HomeScreenGrid grid;

    private ScrollView scrollView;


    /**
     * Widgets placed ahead of the grid's own widgets
     */
    private List pinnedWidgets;    
    
    private final ItemTracker tracker;
    
    private boolean hasPinnedWidgets = false;

    public TileLayoutBuilder(Context c, HomeScreenGrid g, ScrollView scrollView, ItemTracker tracker) {
        this(c, g, Collections.emptyList(), scrollView, tracker);
    }

    /**
     * Helper method to make a colored background for a tile widget or the tile grid itself
     *
     * @param view The view that needs to get a background.
     */

    public final void setTileBackground(View view) {
        // Set the background
        if (grid.hasCanvasBackground()) {
            view.setBackground(ContextCompat.getDrawable(this, R.drawable.background_bmp));
        } else if (AppHelper.hasText(grid.getBgRGBA())) {
            String grayColor = grid.getBgRGBA();
            int background = app.util.UiHelpers.parseRgbaOrDefault(getColor(R.color.white), grayColor);
            view.setBackground(new ColorDrawable(background));
        } else {
            view.setBackground(new ColorDrawable(getColor(R.color.white)));
        }
    }

    /**
     * Prepares a TileLayout for rendering a tiles layout.
     */
    public final void populateLayout(TableLayout mainTileLayout, Conference conference, ListenerFactory listenerFactory) {
        boolean isPhonePort = false;
        int rowCount = 12;
        //If the device is large, or if the device is the phone, and portrait mode is not on, use 12 as the cell count
        // for height, otherwise use 6
        isPhonePort = 	grid.isPhonePortModeOn()
        		&& this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT  
        		&& !this.getResources().getBoolean(R.bool.islarge);
        if (isPhonePort) {
            rowCount = 6;
        } else {
            rowCount = 12;
        }
        // Determine margin size in pixels
        int margin = AppHelper.dpToPx(grid.getCellSpacing()) / 2;
        // The table must already sit inside a FrameLayout, or this cast fails.
        FrameLayout.LayoutParams tParams = (FrameLayout.LayoutParams) mainTileLayout.getLayoutParams();
        tParams.setMargins(margin, margin, margin, margin);

        // Setup the first row
        TableRow rowLayout = new TableRow(mainTileLayout.getContext());
        TableLayout.LayoutParams rowLayoutParams = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowLayout.setLayoutParams(new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        rowLayout.setWeightSum(rowCount);

        // Width already used in the current row
        float widgetCount = 0;

        // Use the widget collection when the widget list is null

        Iterator<HomeScreenWidget> iterator;
        // The widget list wins; the collection is read only when the list is null.
        if (grid.getWidgets() == null) {
            iterator = grid.getWidgetsCollection().iterator();
        } else {
            iterator = grid.getWidgets().iterator();
        }
        
        // Pinned widgets come first, followed by the grid's widgets
        List<HomeScreenWidget> widgets = new ArrayList<HomeScreenWidget>();
        if (pinnedWidgets.size() > 0) {
        	// Once set, this flag stays true for the builder's lifetime and stops full screen hero
        	// images from getting the touch callback.
        	hasPinnedWidgets = true;
        	widgets.addAll(pinnedWidgets);
        	HomeScreenWidget widget;
            while (iterator.hasNext()) {
            	widget = iterator.next();
            	widgets.add(widget);
            }
        } else {
        	HomeScreenWidget widget;
            while (iterator.hasNext()) {
            	widget = iterator.next();
            	widgets.add(widget);
            }            
        }
        
        Calendar c;
        // Schedules are checked in the conference's timezone when one is configured, otherwise in
        // the device default.
        if (conference != null && conference.getConfig() != null && AppHelper.hasText(conference.getConfig().getTimezone())) {
        	c = Calendar.getInstance(TimeZone.getTimeZone(conference.getConfig().getTimezone()));
        } else {
        	c = Calendar.getInstance();
        }
        HomeScreenWidget widget;
        
        for (int j = 0; j < widgets.size(); j++) {
    		widget = widgets.get(j);
            // If this widget is scheduled shouldn't be shown, skip to next
            // iteration
            if (widget.shouldHide(c)) {
                continue;
            }
            // Skip widgets without height
            if (widget.getHeight(!mainTileLayout.getContext().getResources()
                    .getBoolean(R.bool.islarge)) == 0) {
                continue;
            }

            // Determine if this is a FullScreen heroImage to apply a callback to it
            boolean sendToCallback = "heroImage".equals(widget.getType()) && widget.isFullScreen() && !hasPinnedWidgets;

            if (sendToCallback) {
                // Only a full screen hero image attaches the touch listener to the scroll view;
                // later matches replace the earlier one.
                scrollView.setOnTouchListener(new FullScreenTouchListener());
            }

            // Add the widget to the next row if the width will exceed rowCount
            float widgetWidth = widget.calculateWidgetWidth(rowCount, !mainTileLayout.getContext().getResources()
                    .getBoolean(R.bool.islarge));
            // A new row starts when the current one is full or this widget would overflow it, e.g.
            // 8 used plus width 6 is more than 12. A widget wider than the row still gets a row to
            // itself.
            if (widgetCount >= rowCount || widgetCount + widgetWidth > rowCount) {
                mainTileLayout.addView(rowLayout);
                rowLayout = new TableRow(mainTileLayout.getContext());
                rowLayout.setWeightSum(rowCount);
                rowLayout.setLayoutParams(rowLayoutParams);
                widgetCount = 0;
            }
            
            BaseTile tileView;
            HomeScreenGrid thisGrid = grid;

            // Type strings choose the tile class; the trailing number picks the HomeScreenTileView
            // variant, and unknown types become an EmptyTile.
            switch (widget.getType()) {
                case "iconView":
                    tileView = new HomeScreenTile(thisGrid, widget, conference, rowCount, listenerFactory);
                    break;
                case "messageView":
                    tileView = new HomeScreenTileView(thisGrid, widget, conference, rowCount, listenerFactory, 4);
                    break;
                case "imageView":
                    tileView = new HomeScreenTileView(thisGrid, widget, conference, rowCount, listenerFactory, 3);
                    break;
                case "heroImage":
                    tileView = new HomeScreenTileView(thisGrid, widget, conference, rowCount, listenerFactory, 2);
                    break;
                case "profile":
                    tileView = new HomeScreenTileView(thisGrid, widget, conference, rowCount, listenerFactory, 6);
                    break;
                case "adView":
                    tileView = new AdViewTile(thisGrid, widget, conference, rowCount, listenerFactory, tracker);
                    break;
                case "mission":
                    tileView = new HomeScreenTileView(thisGrid, widget, conference, rowCount, listenerFactory, 5);
                    break;
                case "customView":
                    tileView = new HomeScreenTileView(thisGrid, widget, conference, rowCount, listenerFactory, 0);
                    break;

                case "grabBag":
                    tileView = new HomeScreenTileView(thisGrid, widget, conference, rowCount, listenerFactory, 1);
                    break;
                case "qrView":
                    tileView = new HomeScreenTileView(thisGrid, widget, conference, rowCount, listenerFactory, 7);
                    break;
                case "countDown":
                    tileView = new CountDownTile(thisGrid, widget, conference, rowCount, listenerFactory);
                    break;
                default:
                    tileView = new EmptyTile(thisGrid, widget, conference, rowCount, listenerFactory);
                    break;
            }


            // Add the view and set the tag
            View addedView = tileView.createView(mainTileLayout.getContext());
            addedView.setTag(widget.getType());

            // Handle margins
            android.widget.TableRow.LayoutParams paramsAdded = (android.widget.TableRow.LayoutParams) addedView
                    .getLayoutParams();
            paramsAdded.setMargins(margin, margin, margin, margin);
            
            // Track report
            if (widget.getId() > 0 && tracker != null) {
            	tracker.trackWidgetViewed(widget);
            }
            // If this is not a tile with 0 height, add this view to the
            // row currently being handled

            if (widget.getHeight(!mainTileLayout.getContext().getResources()
                    .getBoolean(R.bool.islarge)) > 0) {
                rowLayout.addView(addedView);
            }

            // Advance the used width; a full screen widget fills the row
            widgetCount += widgetWidth;

            // A full screen widget claims the whole row, so the next widget always starts a new
            // row.
            if (widget.isFullScreen()) {
                widgetCount = rowCount;
            }
        }

        // Add row to the table
        mainTileLayout.addView(rowLayout);
    }

    /**
     * pinnedWidgets must not be null; its widgets are laid out ahead of the grid's own widgets.
     */
    public TileLayoutBuilder(Context c, HomeScreenGrid g, List pinnedWidgets, ScrollView scrollView, ItemTracker tracker) {
        super(c);
        this.grid = g;
        this.scrollView = scrollView;
        this.tracker = tracker;
        this.pinnedWidgets = pinnedWidgets;
    }
}
