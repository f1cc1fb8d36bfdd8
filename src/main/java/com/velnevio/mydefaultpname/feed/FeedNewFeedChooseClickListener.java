package com.velnevio.mydefaultpname.feed;

import android.view.View;

/**
 * Offers the picture choices of the new post.
 */
final class FeedNewFeedChooseClickListener implements View.OnClickListener {
    final FeedNewFeedActivity activity;

    FeedNewFeedChooseClickListener(FeedNewFeedActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        activity.showImageChoices();
    }
}
