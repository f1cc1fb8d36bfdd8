/*
 * On click, closes the image options on the new-post screen, the same as
 * FeedNewFeedClickOffListener.
 */
package com.velnevio.mydefaultpname.feed;

import android.view.View;

final class FeedNewFeedClickOffAltListener implements View.OnClickListener {
    final FeedNewFeedActivity activity;

    FeedNewFeedClickOffAltListener(FeedNewFeedActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        activity.showImageOptions(false);
    }
}
