package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import y4.ChainedClickListener;
import com.velnevio.mydefaultpname.adview.AdView;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import image.display.ImageCacheRegistry;
import image.display.ImageConfig;
import image.display.ImageConfigBuilder;
import app.image.ImageLoaderManager;
import model.AdViewEvent;
import touch.TouchFeedbackListener;
import app.util.AppHelper;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;


/**
 * A tile that rotates through ad views.
 *
 */
public final class AdViewTile extends HomeScreenTileView {

    /**
     * The display options to use when loading the ad views. 
     */
    private ImageConfig displayOptions2;

    /**
     * Position of the ad shown when several ads rotate; always kept below the ad count by onEvent.
     */
    private int adViewIndex = 0;

    /**
     * The layout holding the ad images.
     */
    private RelativeLayout layout;
    
    /**
     * The loader for the ad images.
     */
    private ImageLoaderManager imageLoader5 = null;
    
    final ItemTracker tracker;
    /**
     * Class constructor for an ad view tile.
     *
     * @param grid The grid holding the tile.
     * @param widget The widget holding attributes for the tile.
     * @param conference The current conference.
     * @param numColumns The number of columns in one row.
     * @param clickListener The factory for the tile's click listener.
     * @param tracker The tracker for ad views and taps.
     */
    public AdViewTile(HomeScreenGrid grid, HomeScreenWidget widget,
    		Conference conference, int numColumns,
    		ListenerFactory clickListener, ItemTracker tracker) {
        super(grid, widget, conference, numColumns, clickListener,
        		3);
        
        // Shares the image loader registered under slot 0 rather than creating a new one per tile.
        imageLoader5 = ImageCacheRegistry.getOrCreate(0);
        ImageConfigBuilder build = new ImageConfigBuilder();
        build.setScaleType(ImageScaleType.EXACTLY);
        displayOptions2 = build.build();
        
        this.tracker = tracker;
        
        // Only a tile with several ads listens for rotation events.
        Collection<AdView> adViews = getWidget().getAdViewCollection();
        // With zero or one ad there is nothing to rotate, so the tile never subscribes and
        // adViewIndex stays 0.
        if (adViews != null && adViews.size() > 1) {
            EventBus.getDefault().register(this);
        	}
    	}


    /**
     * Shows the current ad in the ad set based on the slot index.
     */
    private void showCurrentAd() {

        // Requires createView to have run first, since layout is created there.
        int width = getTileWidth(this.layout.getContext());

        // Copies the collection into a list so the rotating index can address ads by position.
        List<AdView> ads = Arrays.asList( getWidget().getAdViewCollection().toArray(new AdView[0]) );
        AdView adView = null;

        if (ads != null && !ads.isEmpty()) {
            // A single ad ignores adViewIndex, so a stale index can't go out of range.
            if (ads.size() == 1) {
                adView = ads.get(0);
            	}
            else {
                adView = ads.get(adViewIndex);
            	}

            // Only ads with a positive id are counted as viewed.
            if (adView != null && adView.getId() > 0) {
                tracker.trackAdViewed(adView);
            	}
            }

        if (adView != null) {
            if (AppHelper.hasText(adView.getImageName())) {
                // Build the ad image container.
                ImageView image = new CustomRoundedImageView(this.layout.getContext());

                float radius = (float) getWidget().getBorderRadius();
                ((CustomRoundedImageView) image).setCornerRadius(radius,
                        radius, radius, radius);
                // Add border for the rounded corners.
                if (AppHelper.hasText(getWidget().getBorderColor())
                        && getWidget().getBorderWidth() > 0) {
                    ((CustomRoundedImageView) image).setBorderWidth((float) getWidget().getBorderWidth());
                    ((CustomRoundedImageView) image).setBorderColor(
                            app.util.UiHelpers.parseRgba(getWidget().getBorderColor()));
                	}

                // The image fills the tile; setMaxWidth caps it at the computed tile width.
                image.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
                image.setMaxWidth(width);
                image.setCropToPadding(true);
                image.setAdjustViewBounds(true);
                // Fit modes 2 and 3 are handled by the rounded image view itself; other values map
                // to a standard scale type.
                if (adView.getFitMode() == 3 || adView.getFitMode() == 2) {
                    ((CustomRoundedImageView) image).applyFitMode(adView.getFitMode());
                }
                else {
                    image.setScaleType(app.util.SharedHelpers.scaleTypeForFitMode(adView
                            .getFitMode()));
                }

                // Load the ad image.
                imageLoader5.displayImageWithOptions(image,
                        getGrid().getImageBaseUrl() + "/" + adView.getImageName(),
                        displayOptions2);

                // Replace any previously shown ad image in the container view.
                this.layout.removeAllViews();
                this.layout.addView(image);
            	}

            // The background and touch feedback depend only on the widget, so they are reapplied
            // on every rotation.
            if (AppHelper.hasText(getWidget().getBgRGBA())) {
                // Set the tile background color.
                int color = app.util.UiHelpers.parseRgba(getWidget().getBgRGBA());
                this.layout.setBackground(new ColorDrawable(color));
                // Offer touch feedback.
                String hits = String.format("#%08X", new Object[] { color });
                this.layout.setOnTouchListener(new TouchFeedbackListener(hits, 0));
            	}
            
            // Copies the shown ad's link, scan url and action onto the shared widget so the
            // widget's click handler acts on the current ad.
            getWidget().setExternalLink(adView.isExternalLink());
            getWidget().setWebLink(adView.getWebLink());

            // Pass the scan url onto the widget.
            if (AppHelper.hasText(adView.getScanUrl())) {
                getWidget().setScanUrl(adView.getScanUrl());
            	}
            // Pass the tile action onto the widget.
            if (adView.getAction() != -1) {
                getWidget().setAction(adView.getAction());
            	}

            // One tap runs the widget's click handler and then records the tap for this ad.
            this.layout.setOnClickListener(
                    new ChainedClickListener(callback.createClickListener(getWidget()), new AdViewClickListener(this, adView)));
        	}
    	}

    @Override
    public final View createView(final Context context) {
        this.layout = new RelativeLayout(context);
        // For accessibility services.
        if (AppHelper.hasText(getWidget().getAccessibilityLabel())) {
            this.layout.setContentDescription(getWidget().getAccessibilityLabel());
        	}

        int height = (int) getIconHeight(context);
        float weight = calculateWidth(context);
        TableRow.LayoutParams params;
        
        // weight equals the column count only for a tile spanning the whole row.
        if (weight == getColumnCount())
            // A tile spanning all columns fills the row height.
            params = new TableRow.LayoutParams(0,
                    TableRow.LayoutParams.MATCH_PARENT);
        else 
            // Otherwise use the tile height.
            params = new TableRow.LayoutParams(0, height);
        // Set the cell width to be relative to the horizontal linear layout.
        params.weight = weight;
        this.layout.setLayoutParams(params);

        // Initial ad image display.
        showCurrentAd();

        return this.layout;
    	}


	/**
	 * Runs on the main thread because showCurrentAd touches views.
	 */
	@Subscribe(priority=1, threadMode=ThreadMode.MAIN) 
	public void onEvent(AdViewEvent msg) {

		int adViewCount = getWidget().getAdViewCollection().size();

		// Wraps around after the last ad, e.g. with 3 ads the index goes 0, 1, 2, 0.
		adViewIndex++;
		if (adViewIndex == adViewCount) {
		    adViewIndex = 0;
			}

		showCurrentAd();
		}

	}
