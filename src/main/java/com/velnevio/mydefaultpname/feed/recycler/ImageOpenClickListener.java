/*
 * Opens FeedImageActivity for the tapped row's item. The item is read from the view's tag, passed
 * as the Parcelable extra feedDataExtra and launched from the row builder's activity.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.feed.FeedImageActivity;

final class ImageOpenClickListener implements View.OnClickListener {
    final FeedRowBuilder adapter;

    ImageOpenClickListener(FeedRowBuilder feedRowBuilder) {
        this.adapter = feedRowBuilder;
    }

    @Override
    public void onClick(View view) {
        FeedData feedData = (FeedData) view.getTag();
        Activity activity = this.adapter.activity;
        Activity activity2 = this.adapter.activity;
        int state = FeedImageActivity.INITIAL_TAB;
        Intent intent = new Intent(activity2, FeedImageActivity.class);
        // This cast needs FeedData to be Parcelable, and a tag of any other type already throws
        // ClassCastException at the first cast.
        intent.putExtra("feedDataExtra", (Parcelable) feedData);
        activity.startActivity(intent);
    }
}
