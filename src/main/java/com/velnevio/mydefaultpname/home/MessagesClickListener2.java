/*
 * Opens the home activity's messages screen on a click, passing null instead of the clicked view.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

final class MessagesClickListener2
    implements android.view.View.OnClickListener
{

    final HomeActivity activity;

    @Override
    public void onClick(View view)
    {
        activity.gotoMessages(null);
    }

    MessagesClickListener2(HomeActivity homeactivity)
    {
        activity = homeactivity;
    }
}
