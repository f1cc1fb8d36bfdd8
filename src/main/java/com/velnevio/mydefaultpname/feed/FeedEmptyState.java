/*
 * Passes R.menu.empty to BaseMenuItem along with a message string ID and app colour; the
 * two-argument constructor uses an empty event ID.
 */
package com.velnevio.mydefaultpname.feed;

import com.velnevio.eventsatfmi.R;

import items.BaseMenuItem;

public final class FeedEmptyState extends BaseMenuItem {

    public FeedEmptyState(int messageId, int appColor) {
        super("", R.menu.empty, messageId, appColor);
    }

    public FeedEmptyState(String appEventId, int messageId, int appColor) {
        super(appEventId, R.menu.empty, messageId, appColor);
    }
}
