/*
 * Click handler that records a tap for a banner with a positive id, then opens its web link
 * through Navigation.openUrl.
 */
package com.velnevio.mydefaultpname.banners;

import android.view.View;

import app.navigation.Navigation;

final class ExternalLinkClickListener implements View.OnClickListener {
    ExternalLinkClickListener(BannerViewBinder holder) {
        this.holder = holder;
    }

    final BannerViewBinder holder;

    @Override
    public void onClick(View v) {
        // Banners whose id is zero or less are opened but not tracked.
        if (holder.getBanner().getId() > 0) {
            holder.tileListener.trackBannerTapped(holder.getBanner());
        }

        Navigation.openUrl(v.getContext(), holder.getBanner().getWebLink());
    }

}
