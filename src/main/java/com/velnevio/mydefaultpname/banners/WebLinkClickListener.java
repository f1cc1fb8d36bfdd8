/*
 * Click handler that records a tap for a banner with a positive id, then opens its web link
 * through Navigation.openLink.
 */
package com.velnevio.mydefaultpname.banners;

import android.view.View;

import app.navigation.Navigation;

final class WebLinkClickListener implements View.OnClickListener {
    WebLinkClickListener(BannerViewBinder holder) {
        this.holder = holder;
    }

    final BannerViewBinder holder;

    @Override
    public void onClick(View v) {
        // Tracking is skipped for ids of zero or below, but the link still opens.
        if (holder.getBanner().getId() > 0) {
            holder.tileListener.trackBannerTapped(holder.getBanner());
        }

        Navigation.openLink(v.getContext(), holder.getBanner().getWebLink());
    }
}
