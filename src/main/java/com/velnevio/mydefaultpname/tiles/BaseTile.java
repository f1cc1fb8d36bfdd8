/*
 * Abstract base for home-screen tiles. It holds one widget's settings, its parent grid, the
 * conference, a column count and a listener factory, and turns those settings into pixel widths,
 * heights, text sizes and a styled image view for subclasses to use in createView. Every sizing
 * method branches on the islarge resource boolean and on orientation. On small screens,
 * phone-specific widget values (phone width, height and font scales) replace the general ones when
 * they are set. Heights are measured in units of a 12-cell grid, or a 6-cell grid in phone
 * portrait mode; widths come from calculateWidth divided by the column count.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import app.net.protocol.EmptyParams;
import app.image.ImageLoaderManager;
import app.util.AppHelper;
import image.display.ImageCacheRegistry;
import image.display.ImageConfig;
import image.display.ImageConfigBuilder;

/**
 * This class is responsible for retrieving info from HomeScreenWidget to generate the layout
 */

public abstract class BaseTile {
    private HomeScreenWidget widget = null;
    private HomeScreenGrid grid = null;
    // Image loading stuff
    private ImageLoaderManager imageLoader = ImageCacheRegistry.getOrCreate(0);
    /**
     * Built once per tile with the EXACTLY scale type and used by both image display calls in
     * addImageView.
     */
    private ImageConfig displayOptions = createDisplayOptions();
    /**
     * Passed to the image loader as the display listener only when addImageView is asked to send
     * to the callback.
     */
    protected EmptyParams displayHelper = new EmptyParams();
    /**
     * Column count used as the divisor in getTileWidth and as the full-width target in
     * isFullWidth.
     */
    private int columns;
    protected Conference conference;

    protected ListenerFactory callback;

    private static ImageConfig createDisplayOptions() {
        ImageConfigBuilder builder = new ImageConfigBuilder();
        builder.setScaleType(ImageScaleType.EXACTLY);
        return builder.build();
    }

    public BaseTile(HomeScreenGrid parent, HomeScreenWidget tileData, Conference _conference, int columnCount, ListenerFactory theCallback) {
        columns = columnCount;
        widget = tileData;
        grid = parent;
        conference = _conference;
        callback = theCallback;
    }

    /**
     * The islarge resource boolean chooses between the phone branch and the large-screen branch in
     * every size calculation below.
     */
    protected static boolean isLargeScreen(Context c) {
        return c.getResources().getBoolean(R.bool.islarge);
    }

    /**
     * Creates a rounded image view that fills the parent but is capped at width pixels and
     * centre-cropped. A border is applied only when a border colour is set and the border width is
     * positive. Image loading starts before the view is attached to parentLayout.
     */
    protected final void addImageView(RelativeLayout parentLayout,
                                int width,
                                String imageUrl,
                                boolean sendToCallback) {
        CustomRoundedImageView iconView = new CustomRoundedImageView(parentLayout.getContext());

        // Add border if needed
        if (AppHelper.hasText(widget.getBorderColor()) && widget.getBorderWidth() > 0) {
            // The same two conditions are used by hasBorder, so both places agree on whether a
            // border exists.
            iconView.setBorderWidth((float)widget.getBorderWidth());
            iconView.setBorderColor(app.util.UiHelpers.parseRgba(widget.getBorderColor()));
        }

        // Add rounded corners if needed
        if (widget.getBorderRadius() > 0) {
            // All four corners get the same radius.
            float radius = widget.getBorderRadius();
            iconView.setCornerRadius(radius, radius, radius, radius);
        }

        // Layout params
        iconView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        ));
        iconView.setMaxWidth(width);

        iconView.setAdjustViewBounds(true);
        iconView.setCropToPadding(true);
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Pass the display listener when requested
        if (sendToCallback) {
        	// Only this path reports load events through displayHelper.
        	imageLoader.displayImageWithOptionsAndListener(iconView, displayHelper, displayOptions, imageUrl);
        } else {
        	imageLoader.displayImageWithOptions(iconView, imageUrl, displayOptions);
        }
        
        parentLayout.addView(iconView);
    }

    /**
     * The border is counted on both sides, so a border width of 3 gives 6.0.
     */
    protected final double getDoubleBorderWidth() {
        return (widget.getBorderWidth() * 2.0);
    }

    // Calculates the icon text size
    protected final float getIconTextSize(Context c, String iconSize) {
        // A dimension resource is returned in pixels. On large screens, or when the phone font
        // scale is -1, the general font scale is applied; otherwise the phone scale is used. For
        // example, a base of 14 with a phone scale of 1.5 on a phone gives 21.
        float baseSize = c.getResources().getDimension(R.dimen.nav_icon_text);
        if ("big".equals(iconSize)) {
            baseSize = c.getResources().getDimension(R.dimen.nav_icon_text_large);
        }
        // Determine if large or small
        if (isLargeScreen(c) || widget.getPhoneFontScale() == -1) {
            baseSize = baseSize * widget.getFontScale();
        } else {
            baseSize = baseSize * widget.getPhoneFontScale();
        }
        return baseSize;
    }

    protected final float getIconHeight(Context c) {
    	 //If the device is large, or if the device is the phone, and portrait mode is not on, use 12 as the cell count
        // for height, otherwise use 6
        int cellCount = 12; 
        
        boolean isPhonePort = false;
        // Phone portrait mode applies only to small screens in portrait with the grid mode on, and
        // a widget can opt out through isSuppressPhonePortMode. Worked example: phone portrait
        // with mode on gives 6 cells. With a 1080 px short side and spacing 10, 1080 - 7*10 =
        // 1010, so one unit is about 168.3 px. A widget of width 12 and height 2 (12 >= 3.96) gets
        // multiplier 2, giving 4 units, about 673.3 px, and about 572.3 px after the 0.85 factor.
        if  (!isLargeScreen(c) && !AppHelper.isLandscape(c)) {
        	isPhonePort = !isLargeScreen(c) && grid.isPhonePortModeOn();
        	if (isPhonePort) {
	        	if (widget.isSuppressPhonePortMode()) {
	    			isPhonePort = false;
	    		}
        	}	
		}

        if (isPhonePort) {
            cellCount = 6;
        } else {
            cellCount = 12;
        }
        // Get the height
        float availableHeightPixels = 0;
        float widgetUnitHeightPixels;
        float phoneMultiplier = 1;
        boolean phoneRescale = false;

        // This flag only changes the final landscape factor below.
        if (isLargeScreen(c) || widget.isPhoneLandscapeRescaleAllowed()) {
            phoneRescale = true;
        }

        // Determine available height
        if (AppHelper.isLandscape(c)) {
            // In landscape the longer screen side counts as the available height; in portrait the
            // shorter side does.
            availableHeightPixels = AppHelper.getMaxScreenDimension();
        } else {
            availableHeightPixels = AppHelper.getMinScreenDimension();
        }

        // Subtract height of the spacers from available height. There will be
        // rowCount + 1 spacers
        int spacerCount = cellCount + 1; // number of spacers
        // With cellCount cells there are cellCount + 1 gaps, e.g. 13 spacers for 12 cells.
        availableHeightPixels -= (spacerCount * grid.getCellSpacing());

        // Calculate heightPixels of a single unit
        widgetUnitHeightPixels = (1.0f / cellCount) * availableHeightPixels;

        // On the phone, use the phone width when one is set
        float width = widget.getWidth();
        // Phone width replaces the general width only on small screens and only when it is
        // positive.
        if (!isLargeScreen(c) && widget.getPhoneWidth() > 0) {
            width = widget.getPhoneWidth();
        }

        // Determine the multiplier for wide widgets
        if ((width > cellCount
        		|| (isPhonePort && width >= cellCount * .66))
        		&& !"qrView".equals(widget.getType())
                && !"grabBag".equals(widget.getType())
                && !"countDown".equals(widget.getType())
				&& (widget.getHomeScreenGrid() == null || !"GrabBag".equals(widget.getHomeScreenGrid().getGridType()))
                && widget.isPhoneRescaleAllowed()) {
            // Wide widgets grow in height by their width-to-cells ratio. QR, grab-bag and
            // countdown widgets are excluded, as are widgets in a GrabBag grid and widgets that
            // disallow phone rescaling.
            phoneMultiplier = width / cellCount;
        }
        float multiplier = phoneMultiplier;

        // Determine the appropriate height
        float heightPixels = widget.getHeight() * multiplier;
        // Phone height replaces the general height on small screens when it is positive, and the
        // same multiplier applies.
        if (!isLargeScreen(c) && widget.getPhoneHeight() > 0) {
    		heightPixels = widget.getPhoneHeight() * multiplier;
    	} 
        
        // Converts the height from cell units into pixels.
        heightPixels = heightPixels * widgetUnitHeightPixels;

        // Check height scaling
        if (AppHelper.hasText(widget.getHeightScale()) && !"iconView".equals(widget.getType())) {
            try {
                // An unparseable height scale leaves the height unchanged. Icon views never use
                // the height scale.
                float heightScale = Float.valueOf(widget.getHeightScale());
                heightPixels = heightPixels * heightScale;
            } catch (NumberFormatException e) {
                // Do nothing
            }
        }


        // Final factors: 0.6 in landscape when rescaling applies, 0.8 for a countdown on a phone
        // in that case, and 0.85 otherwise.
        if (AppHelper.isLandscape(c) && phoneRescale) {
            if (!isLargeScreen(c) && "countDown".equals(widget.getType())) {
                return (float) (heightPixels * .8f);
            }
            return (float) (heightPixels * .6f);
        }
        return (float) (heightPixels * .85);
    }

    /**
     * Returns the width for a tile.
     * @return The width of the tile in pixels.
     */
    protected final int getTileWidth(Context c) {
        //Get the small and large screen dimensions
        int screenDimension;

        // Determine available width
        if (AppHelper.isLandscape(c)) {
            // The column fraction times the screen side gives the width. For example, a widget 6
            // of 12 columns wide on a 1080 px portrait width gives 540 px.
            screenDimension = AppHelper.getMaxScreenDimension();
        } else {
            screenDimension = AppHelper.getMinScreenDimension();
        }

        float columnWidthPercentage = (float)calculateWidth(c)/(float)columns;
        float tileWidthPixels = columnWidthPercentage * screenDimension;

        return (int)tileWidthPixels;
    }

    // Shared logic to get text size
    protected final float getPhoneTextSize(Context c,String fontSize) {
        // Unlike getIconTextSize, this always applies the phone font scale and has no large-screen
        // branch.
        float baseSize = c.getResources().getDimension(R.dimen.nav_icon_text);

        if ("big".equals(fontSize)) {
            baseSize = c.getResources().getDimension(R.dimen.nav_icon_text_large);
        }

        baseSize = baseSize * widget.getPhoneFontScale();
        DisplayMetrics metrics = c.getResources().getDisplayMetrics();
        float scaledDensity = metrics.scaledDensity;

        // Dividing by scaledDensity turns the pixel size into scaled-pixel units. For example, 42
        // px at density 3 gives 14.
        return baseSize / scaledDensity;
    }

    /**
     * The size starts from the passed widget's font size. Message views that are centre-justified
     * and at least 3 wide grow by 1.25. Other views grow by 1.4 when the gradient is on or this
     * tile's own widget is wider than 3. Grown sizes are capped at 20; for example, 16 * 1.25 = 20
     * hits the cap, while 12 * 1.4 = 16.8 does not.
     */
    protected final float getTextSize(Context c, HomeScreenWidget widget, boolean isMessageView) {
        float textSize = getPhoneTextSize(c, widget.getFontSize());

        float maxTextSize = 20f;

        if (isMessageView) {
        	if (widget.isCenterJustified() && widget.getWidth() >= 3d) {
        		textSize = (float) (textSize * 1.25);	
                if (textSize < maxTextSize) {
                    return textSize;
                }
                return maxTextSize;
        	} else {
        		return textSize;
        	}
        	
        } else {
            if (widget.isBgImageGradOn()) {
                textSize = (float) (textSize * 1.4);
                if (textSize < maxTextSize) {
                    return textSize;
                }
                return maxTextSize;
            } else {
                if (this.widget.getWidth() > 3d) {
                    textSize = (float) (textSize * 1.4);
                    if (textSize < maxTextSize) {
                        return textSize;
                    }
                    return maxTextSize;
                }
            }
        }

        return textSize;
    }



    // Shared logic to get text size
    protected final float getTitleTextSize(Context c, String textSize) {
        // Same selection as getIconTextSize, but uses the title font scales, with -1 for the phone
        // title scale falling back to the general title scale.
        float baseSize = c.getResources().getDimension(R.dimen.nav_icon_text);

        if ("big".equals(textSize)) {
            baseSize = c.getResources().getDimension(R.dimen.nav_icon_text_large);
        }
        // Determine if large or small
        if (isLargeScreen(c) || widget.getPhoneTitleFontScale() == -1) {
            baseSize = baseSize * widget.getTitleFontScale();
        } else {
            baseSize = baseSize * widget.getPhoneTitleFontScale();
        }
        return baseSize;

    }

    // Calculate the width of the widget
    public final float calculateWidth(Context c )  {
        // The second argument is true on small screens, so the widget can use its phone width.
        return widget.calculateWidgetWidth(columns, !isLargeScreen(c));
    }

    // Get the view for the tile
    public abstract View createView(Context c );

    protected final boolean hasBorder() {
        // Same condition that addImageView uses to decide whether to draw a border.
        return AppHelper.hasText(widget.getBorderColor()) && widget.getBorderWidth() > 0;
    }

    protected final HomeScreenGrid getGrid() {
        return grid;
    }

    protected final int getColumnCount() {
        return columns;
    }

    protected final HomeScreenWidget getWidget() {
        return widget;
    }

    protected final boolean isFullWidth(Context context) {
        // Exact float comparison, so only a computed width equal to the column count counts as
        // full width.
        return calculateWidth(context) == columns;
    }

}
