/*
 * Handles gestures for one shown widget. A fling advances to the next widget when the widget
 * allows flicks. A single tap opens the image set's web link, using openLink or openUrl according
 * to the set's external flag.
 */
package com.velnevio.mydefaultpname.tutorial;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenImageSet;

import app.navigation.Navigation;
import app.util.AppHelper;

final class TutorialGestureListener extends GestureDetector.SimpleOnGestureListener {
    final TutorialActivity activity;
    /**
     * Captured when the listener is built; TutorialActivity builds a new listener for each widget
     * so that this matches the shown set.
     */
    private SponsorScreenImageSet imageSet;
    private boolean flickEnabled;

    TutorialGestureListener(TutorialActivity activity, SponsorScreenImageSet imageSet, boolean flickEnabled) {
        this.activity = activity;
        this.imageSet = imageSet;
        this.flickEnabled = flickEnabled;
    }

    @Override
    public final boolean onDown(MotionEvent startEvent) {
        // GestureDetector reports flings and taps only for gestures whose down event was accepted,
        // so this must return true.
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent startEvent, MotionEvent endEvent, float velocityX, float velocityY) {
        // With flicks disabled the fling is still consumed but does nothing.
        if(this.flickEnabled) {
            this.activity.showNextWidget();
        }

        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        // Nothing opens when no set is shown or its link has no text.
        if(this.imageSet != null && AppHelper.hasText(this.imageSet.getWebLink())) {
            if(this.imageSet.isExternalLink()) {
            	Navigation.openLink(this.activity, this.imageSet.getWebLink());
            } else {
            	Navigation.openUrl(this.activity, this.imageSet.getWebLink());
            }
        }

        return true;
    }
}
