/*
 * Forwards a click, with the clicked view, to the home activity's gotoSettings handler.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

final class SettingsClickListener
    implements android.view.View.OnClickListener
{

    final HomeActivity activity;

    @Override
    public void onClick(View view)
    {
        activity.gotoSettings(view);
    }

    SettingsClickListener(HomeActivity homeactivity)
    {
        activity = homeactivity;
    }
}
