/*
 * Handles a tap on the sticky banner image by choosing one of two actions from the banner record.
 * A non-empty scan URL wins and goes to a scan handler, along with the conference for the
 * account's event ID. Otherwise a non-empty web link is rewritten through AccountLinkBuilder and
 * opened with Navigation.openLink or Navigation.openUrl, depending on the external-link flag. A
 * banner with neither value makes the tap do nothing.
 */
package com.velnevio.mydefaultpname.tiles.stickybanner;

import app.util.SharedHelpers;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.account.AccountLinkBuilder;
import com.velnevio.mydefaultpname.conference.Conference;

import app.navigation.Navigation;
import app.util.AppHelper;

final class BannerClickListener implements View.OnClickListener {

    /**
     * Supplies the context, account details and tracker used on each tap.
     */
    final StickyBannerManager owner;
    final StickyBanner     banner;
    final ImageView        imageView;

    BannerClickListener(
            final StickyBannerManager owner,
            final StickyBanner banner,
            final ImageView imageView
    ) {
        this.owner = owner;
        this.banner = banner;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        if (AppHelper.hasText(banner.getScanUrl())) {
            SharedHelpers.createScanHandler(banner.getScanUrl()).handleScan(
                    owner.context,
                    banner.getScanUrl(),
                    Conference.getConference(
                            owner.accountDetails.getAppEventID())
            );
            return;
        } else if (AppHelper.hasText(banner.getWebLink())) {
            // Only banners with a positive server ID are reported as tapped, and the scan branch
            // above never reports a tap.
            if (banner.getId() > 0) {
                owner.tileTracker.trackStickyBannerTapped(banner);
            }

            if (banner.isExternalLink()) {
                AccountLinkBuilder linkBuilder = new AccountLinkBuilder(
                        owner.accountDetails,
                        banner.getWebLink()
                );
                final String url = linkBuilder.build();
                Navigation.openLink(
                        imageView.getContext(),
                        url
                );
            } else {
                final String url = new AccountLinkBuilder(
                        owner.accountDetails,
                        banner.getWebLink()
                ).build();
                Navigation.openUrl(
                        imageView.getContext(),
                        url
                );
            }
            return;
        }
    }
}
