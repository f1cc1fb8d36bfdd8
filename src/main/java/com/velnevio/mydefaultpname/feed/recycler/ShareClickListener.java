/*
 * Shares the tapped row's item through Navigation.openShareable, wrapped together with the event
 * name and URL from the row builder's conference config.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;

import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.feed.FeedShareable;

import app.navigation.Navigation;

final class ShareClickListener implements View.OnClickListener {
    final FeedRowBuilder adapter;

    ShareClickListener(FeedRowBuilder feedRowBuilder) {
        this.adapter = feedRowBuilder;
    }

    @Override
    public void onClick(View view) {
        FeedData feedData = (FeedData) view.getTag();
        FeedRowBuilder feedRowBuilder = this.adapter;
        // The tag must hold a FeedData, and the row builder's activity hosts the share flow.
        Navigation.openShareable(feedRowBuilder.activity, new FeedShareable(feedData, feedRowBuilder.conference.getConfig().getEventName(), this.adapter.conference.getConfig().getEventUrl()));
    }
}
