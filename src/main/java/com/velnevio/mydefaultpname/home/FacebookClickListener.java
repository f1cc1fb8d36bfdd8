/*
 * Forwards a click, with the clicked view, to the home activity's gotoFacebook handler.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

final class FacebookClickListener
    implements android.view.View.OnClickListener
{

    final HomeActivity activity;

    @Override
    public void onClick(View view)
    {
        activity.gotoFacebook(view);
    }

    FacebookClickListener(HomeActivity homeactivity)
    {
        activity = homeactivity;
    }
}
