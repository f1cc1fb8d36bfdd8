/*
 * Starts UniversalSearchActivity from the home activity on a click, with no extras and without
 * using the clicked view.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.UniversalSearchActivity;

final class UniversalSearchClickListener
    implements android.view.View.OnClickListener
{

    final HomeActivity activity;

    @Override
    public void onClick(View view)
    {
        activity.startActivity(new Intent(activity, UniversalSearchActivity.class));
    }

    UniversalSearchClickListener(HomeActivity homeactivity)
    {
        activity = homeactivity;
    }
}
