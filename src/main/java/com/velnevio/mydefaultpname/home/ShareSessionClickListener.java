/*
 * On a click, shows the default banner built from the application's account details and the
 * activity's config and image loader, using the clicked view's context; the body matches
 * ShareAgendaClickListener.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import app.table.DefaultBannerController;

import com.velnevio.mydefaultpname.EventScribeApplication;

final class ShareSessionClickListener
    implements android.view.View.OnClickListener
{

    final HomeActivity activity;

    @Override
    public void onClick(View view)
    {
        DefaultBannerController.showBanner(EventScribeApplication.getAccountDetails(), activity.getConfigInfo(), activity.imageLoader, view.getContext());
    }

    ShareSessionClickListener(HomeActivity homeactivity)
    {
        activity = homeactivity;
    }
}
