/*
 * Starts GlanceActivity from the home activity on a click, with no extras and without using the
 * clicked view.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.glance.GlanceActivity;

final class GlanceClickListener
    implements android.view.View.OnClickListener
{

    final HomeActivity activity;

    @Override
    public void onClick(View view)
    {
        activity.startActivity(new Intent(activity, GlanceActivity.class));
    }

    GlanceClickListener(HomeActivity homeactivity)
    {
        activity = homeactivity;
    }
}
