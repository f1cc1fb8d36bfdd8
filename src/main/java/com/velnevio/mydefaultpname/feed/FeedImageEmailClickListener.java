/*
 * Forwards each debounced click to the image screen's emailClicked, so quick repeat taps trigger
 * it only once.
 */
package com.velnevio.mydefaultpname.feed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FeedImageEmailClickListener extends DebouncingOnClickListener {
    final FeedImageActivity activity;

    FeedImageEmailClickListener(FeedImageActivity act) {
        activity = act;
    }

    @Override
    public void doClick(View view) {
        activity.emailClicked();
    }
}
