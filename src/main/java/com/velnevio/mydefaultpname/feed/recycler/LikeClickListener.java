/*
 * Toggles the like on a tapped feed item. It flips the liked flag and the count, retints the icon,
 * saves the item, sends the like to the sync sender and posts a FeedPlaceholder so open lists
 * redraw.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import org.greenrobot.eventbus.EventBus;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.feed.FeedSyncSender;

import app.util.AppHelper;

final class LikeClickListener implements View.OnClickListener {
    final FeedRowBuilder adapter;
    final FeedSyncSender listener;

    LikeClickListener(FeedRowBuilder feedRowBuilder, FeedSyncSender feedSyncSender) {
        this.adapter = feedRowBuilder;
        this.listener = feedSyncSender;
    }

    @Override
    public void onClick(View view) {
        FeedData feedData = (FeedData) view.getTag();
        FeedRowBuilder feedRowBuilder = this.adapter;
        // An unlike lowers the count by one and tints the icon with the share bar's foreground
        // colour; a like raises the count and uses the like colour. The tint applies only when the
        // view is an ImageView.
        if (feedData.isLiked()) {
            feedData.setLiked(false);
            feedData.setLikeCount(feedData.getLikeCount() - 1);
            if (view instanceof ImageView) {
                AppHelper.tintImageDrawable((ImageView) view, feedRowBuilder.shareBarStyle.getForegroundColor());
            }
        } else {
            feedData.setLiked(true);
            feedData.setLikeCount(feedData.getLikeCount() + 1);
            if (view instanceof ImageView) {
                AppHelper.tintImageDrawable((ImageView) view, ContextCompat.getColor(view.getContext(), R.color.feed_like_heart));
            }
        }
        // The local save comes before the sync and the redraw event, so rows rebound after the
        // event read the new state.
        feedRowBuilder.feedHandler.update(feedData);
        this.listener.syncFeedLike(feedData);
        EventBus.getDefault().post(new FeedPlaceholder());
    }
}
