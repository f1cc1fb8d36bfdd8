/*
 * Forwards each debounced click to the comment screen's postComment with the tapped view, so quick
 * repeat taps are dropped rather than posting twice.
 */
package com.velnevio.mydefaultpname.feed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CommentPostClickListener extends DebouncingOnClickListener {
    final FeedNewCommentActivity activity;

    CommentPostClickListener(FeedNewCommentActivity act) {
        activity = act;
    }

    @Override
    public void doClick(View view) {
        activity.postComment(view);
    }
}
