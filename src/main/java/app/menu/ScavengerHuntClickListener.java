package app.menu;

import android.view.View;

import android.content.Intent;

import com.velnevio.mydefaultpname.tasks.TaskSearchActivity;

/**
 * Scavenger hunt: opens the task (scavenger hunt) list.
 */
final class ScavengerHuntClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), TaskSearchActivity.class));
    }
}
