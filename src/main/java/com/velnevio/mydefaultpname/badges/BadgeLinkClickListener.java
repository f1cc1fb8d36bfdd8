/*
 * Click handler that opens the badge's URL through Navigation.openLink, using the owning grid
 * builder's context. render attaches it only when the badge has a URL.
 */
package com.velnevio.mydefaultpname.badges;

import android.view.View;

import app.navigation.Navigation;

final class BadgeLinkClickListener implements View.OnClickListener {
    final BadgeGridBuilder owner;
    final Badge badge;

    BadgeLinkClickListener(BadgeGridBuilder owner, Badge badge) {
        this.owner = owner;
        this.badge = badge;
    }

    @Override
    public void onClick(View v) {
        Navigation.openLink(owner.context, badge.getBadgeUrl());
    }
}
