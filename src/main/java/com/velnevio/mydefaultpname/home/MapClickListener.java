/*
 * Starts MapTraverseActivity from the home activity on a click; the clicked view itself is not
 * used.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.MapTraverseActivity;

final class MapClickListener
    implements android.view.View.OnClickListener
{

    final HomeActivity activity;

    @Override
    public void onClick(View view)
    {
        activity.startActivity(new Intent(activity, MapTraverseActivity.class));
    }

    MapClickListener(HomeActivity homeactivity)
    {
        activity = homeactivity;
    }
}
