package com.velnevio.mydefaultpname.tiles;

import android.view.View;

import com.velnevio.mydefaultpname.adview.AdView;

/**
 * Records a tap on one ad view through the owning tile's tracker; it does not open anything
 * itself.
 */
final class AdViewClickListener implements View.OnClickListener {

            final AdViewTile owner;

            /**
             * The ad view.
             */
            final AdView adView;

            /**
             * Creates a new listener for the specified tile and ad view.
             *
             * @param owner The tile showing the ad view.
             * @param adView The ad view whose taps are tracked.
             */
            AdViewClickListener(AdViewTile owner, AdView adView) {
                this.owner = owner;
                this.adView = adView;
                }

            @Override
            public void onClick(final View v) {
                // Reads the tracker from the tile at tap time, so the tile's current tracker is
                // used.
                owner.tracker.trackAdTapped(adView);
                }
    }
