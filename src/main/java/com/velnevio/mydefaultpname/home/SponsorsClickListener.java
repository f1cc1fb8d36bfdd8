/*
 * Forwards a click, with the clicked view, to the home activity's gotoSponsors handler.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

final class SponsorsClickListener
    implements android.view.View.OnClickListener
{

    final HomeActivity activity;

    @Override
    public void onClick(View view)
    {
        activity.gotoSponsors(view);
    }

    SponsorsClickListener(HomeActivity homeactivity)
    {
        activity = homeactivity;
    }
}
