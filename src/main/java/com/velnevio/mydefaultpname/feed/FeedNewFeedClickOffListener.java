/*
 * On click, closes the image options on the new-post screen by passing false to showImageOptions.
 */
package com.velnevio.mydefaultpname.feed;

import android.view.View;

final class FeedNewFeedClickOffListener implements View.OnClickListener {
    final FeedNewFeedActivity activity;

    FeedNewFeedClickOffListener(FeedNewFeedActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        activity.showImageOptions(false);
    }
}
