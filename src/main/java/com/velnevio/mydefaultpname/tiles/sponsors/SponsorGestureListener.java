/*
 * Turns touch gestures on a sponsor slide into actions. A fling advances to the next slide only
 * when dismissOnFling is set. A single tap records the current widget's id, closes the activity
 * and opens the image set's web link when there is one.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.navigation.Navigation;

import app.util.AppHelper;

final class SponsorGestureListener extends
        GestureDetector.SimpleOnGestureListener {

    final SponsorScreenActivity activity;

    private SponsorScreenImageSet imageSet;
    private boolean dismissOnFling;

    public SponsorGestureListener(SponsorScreenActivity activity, SponsorScreenImageSet imageSet, boolean dismissOnFling) {
        this.activity = activity;
        this.imageSet = imageSet;
        this.dismissOnFling = dismissOnFling;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        if (dismissOnFling) {
            SponsorScreenActivity.advanceSlide(activity);
        }

        // The fling is reported as consumed even when dismissOnFling is false and nothing happens.
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // GestureDetector only delivers the later fling and tap callbacks of a gesture when onDown
        // returns true.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        activity.widgetPresenter.trackTappedId(activity.currentWidget.getId());
        activity.finish();
        // A null image set or a link without text still records the tap and closes the activity,
        // but opens nothing.
        if (imageSet != null) {
            if (AppHelper.hasText(imageSet.getWebLink())) {
                // Both branches receive the same web link; the external flag only chooses between
                // openLink and openUrl.
                if (imageSet.isExternalLink()) {
                    Navigation.openLink(activity, imageSet.getWebLink());
                } else {
                    Navigation.openUrl(activity, imageSet.getWebLink());
                }
            }
        }
        return true;
    }
}
