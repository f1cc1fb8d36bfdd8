/*
 * Forwards a click, with the clicked view, to the home activity's gotoSocial handler.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

final class SocialClickListener
    implements android.view.View.OnClickListener
{

    final HomeActivity activity;

    @Override
    public void onClick(View view)
    {
        activity.gotoSocial(view);
    }

    SocialClickListener(HomeActivity homeactivity)
    {
        activity = homeactivity;
    }
}
