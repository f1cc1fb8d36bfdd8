/*
 * On click, opens the image options on the new-post screen by passing true to showImageOptions.
 */
package com.velnevio.mydefaultpname.feed;

import android.view.View;

final class FeedNewFeedClickOnListener implements View.OnClickListener {
    final FeedNewFeedActivity activity;

    FeedNewFeedClickOnListener(FeedNewFeedActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        activity.showImageOptions(true);
    }
}
