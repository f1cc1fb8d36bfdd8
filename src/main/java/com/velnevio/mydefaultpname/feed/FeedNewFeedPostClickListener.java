/*
 * Forwards each debounced click to the new-post screen's postComment with the tapped view, so
 * quick repeat taps are dropped.
 */
package com.velnevio.mydefaultpname.feed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FeedNewFeedPostClickListener extends DebouncingOnClickListener {
    final FeedNewFeedActivity activity;

    FeedNewFeedPostClickListener(FeedNewFeedActivity act) {
        activity = act;
    }

    @Override
    public void doClick(View view) {
        activity.postComment(view);
    }
}
