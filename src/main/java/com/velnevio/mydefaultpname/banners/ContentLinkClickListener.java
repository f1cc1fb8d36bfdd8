/*
 * Click handler that passes the bound banner's content link to the scan handler created for that
 * link, together with the holder's conference.
 */
package com.velnevio.mydefaultpname.banners;

import app.util.SharedHelpers;
import android.view.View;

import com.velnevio.mydefaultpname.conference.Conference;

final class ContentLinkClickListener implements View.OnClickListener {
    ContentLinkClickListener(BannerViewBinder holder) {
        this.holder = holder;
    }

    final BannerViewBinder holder;

    @Override
    public void onClick(View v) {
        // The link is used twice: once to choose the handler, then as the payload it handles.
        SharedHelpers.createScanHandler(holder.getBanner().getContentLink()).handleScan(v.getContext(), holder.getBanner().getContentLink(), Conference.getConference(holder.getConference()));
    }

}
