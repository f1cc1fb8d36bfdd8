/*
 * Click handler that posts the badge's name, wrapped in a TextHolder, to the default EventBus for
 * any TextHolder subscriber to receive.
 */
package com.velnevio.mydefaultpname.badges;

import android.view.View;

import org.greenrobot.eventbus.EventBus;
import app.model.TextHolder;

final class BadgeEventClickListener implements View.OnClickListener {
    final Badge badge;

    BadgeEventClickListener(Badge badge) {
        this.badge = badge;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new TextHolder(badge.getBadgeName()));
    }
}
