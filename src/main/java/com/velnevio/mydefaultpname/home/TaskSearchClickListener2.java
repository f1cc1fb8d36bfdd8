/*
 * Starts TaskSearchActivity on a click with no extras, unlike LeaderboardClickListener, which adds
 * a leaderboard option.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.tasks.TaskSearchActivity;

final class TaskSearchClickListener2
    implements android.view.View.OnClickListener
{

    final HomeActivity activity;

    @Override
    public void onClick(View view)
    {
        activity.startActivity(new Intent(activity, TaskSearchActivity.class));
    }

    TaskSearchClickListener2(HomeActivity homeactivity)
    {
        activity = homeactivity;
    }
}
