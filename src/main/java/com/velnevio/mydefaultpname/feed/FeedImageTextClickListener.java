/*
 * Forwards each debounced click to the image screen's textClicked, so quick repeat taps trigger it
 * only once.
 */
package com.velnevio.mydefaultpname.feed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FeedImageTextClickListener extends DebouncingOnClickListener {
    final FeedImageActivity activity;

    FeedImageTextClickListener(FeedImageActivity act) {
        activity = act;
    }

    @Override
    public void doClick(View view) {
        activity.textClicked();
    }
}
