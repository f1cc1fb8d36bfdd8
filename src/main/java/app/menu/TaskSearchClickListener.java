/*
 * Opens task search. When a menu controller is set, it routes through the controller with the code
 * "74".
 */
package app.menu;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.tasks.TaskSearchActivity;

final class TaskSearchClickListener implements View.OnClickListener {
    final ConferenceMenuItem owner;

    TaskSearchClickListener(ConferenceMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ConferenceMenuItem item = owner;
        if (item.menuController != null) {
            item.menuController.onMenuItemSelected("74");
        } else {
            Context context = v.getContext();
            Intent intent = new Intent(context, TaskSearchActivity.class);
            // Without a controller, TaskSearchActivity starts directly with the extra
            // leaderboardOption set to 3.
            intent.putExtra("leaderboardOption", 3);
            context.startActivity(intent);
        }
    }
}
