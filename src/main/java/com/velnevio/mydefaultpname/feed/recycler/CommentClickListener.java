/*
 * Handles a tap on a feed row's comment control. An item from today opens the new-comment screen
 * with the item attached, and an older item only shows a toast.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.feed.FeedNewCommentActivity;

final class CommentClickListener implements View.OnClickListener {
    final FeedRowBuilder adapter;

    CommentClickListener(FeedRowBuilder feedRowBuilder) {
        this.adapter = feedRowBuilder;
    }

    @Override
    public void onClick(View view) {
        // The view's tag must hold a FeedData, since a null tag makes this call throw.
        if (((FeedData) view.getTag()).isFromToday()) {
            Activity activity = this.adapter.activity;
            Context context = view.getContext();
            FeedData feedData = (FeedData) view.getTag();
            int state = FeedNewCommentActivity.DEFAULT_VALUE;
            Intent intent = new Intent(context, FeedNewCommentActivity.class);
            // The item travels as a Parcelable extra under the key FEED, so this cast needs
            // FeedData to be Parcelable.
            intent.putExtra("FEED", (Parcelable) feedData);
            activity.startActivity(intent);
            return;
        }
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(this.adapter.activity, this.adapter.activity.getString(R.string.cannot_comment_before_today), 1).show();
    }
}
