package com.velnevio.mydefaultpname.feed;

import com.velnevio.eventsatfmi.R;

import emptystate.EmptyStateItem;

/**
 * An empty-state item built on the shared empty menu.
 */
public final class FeedEmptyState extends EmptyStateItem {

    public FeedEmptyState(int messageId, int appColor) {
        // With no event id given, an empty string is passed in its place.
        super("", R.menu.empty, messageId, appColor);
    }

    public FeedEmptyState(String appEventId, int messageId, int appColor) {
        super(appEventId, R.menu.empty, messageId, appColor);
    }
}
