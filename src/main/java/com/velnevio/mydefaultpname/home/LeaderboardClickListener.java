/*
 * Opens the task search screen on a click, passing the extra "leaderboardOption" set to 3.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.tasks.TaskSearchActivity;

final class LeaderboardClickListener
    implements android.view.View.OnClickListener
{

    final HomeActivity activity;

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, TaskSearchActivity.class);
        // Without this extra, the same screen opens the way TaskSearchClickListener2 starts it.
        intent.putExtra("leaderboardOption", 3);
        activity.startActivity(intent);
    }

    LeaderboardClickListener(HomeActivity homeactivity)
    {
        activity = homeactivity;
    }
}
