/*
 * Forwards each debounced click to the image screen's saveClicked, so quick repeat taps trigger it
 * only once.
 */
package com.velnevio.mydefaultpname.feed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FeedImageSaveClickListener extends DebouncingOnClickListener {
    final FeedImageActivity activity;

    FeedImageSaveClickListener(FeedImageActivity act) {
        activity = act;
    }

    @Override
    public void doClick(View view) {
        activity.saveClicked();
    }
}
