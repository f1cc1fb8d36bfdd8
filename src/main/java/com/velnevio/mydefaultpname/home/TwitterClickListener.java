/*
 * Forwards a click, with the clicked view, to the home activity's gotoTwitter handler.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

final class TwitterClickListener
    implements android.view.View.OnClickListener
{

    final HomeActivity activity;

    @Override
    public void onClick(View view)
    {
        activity.gotoTwitter(view);
    }

    TwitterClickListener(HomeActivity homeactivity)
    {
        activity = homeactivity;
    }
}
