package com.velnevio.mydefaultpname.menu;

import android.view.View;

import com.velnevio.mydefaultpname.tiles.ItemTracker;

/**
 * Reports the tap on a configured menu button, then runs the button's own listener.
 */
public final class MenuClickListener implements View.OnClickListener {
    private final SecondaryMenuButton button;
    private final ItemTracker tracker;
    private final View.OnClickListener delegate;

    public MenuClickListener(SecondaryMenuButton button, ItemTracker tracker, View.OnClickListener delegate) {
        this.button = button;
        this.tracker = tracker;
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        tracker.trackMenuButtonTapped(button);
        delegate.onClick(v);
    }
}
