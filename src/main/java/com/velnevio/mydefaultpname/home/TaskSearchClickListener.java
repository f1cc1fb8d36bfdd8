/*
 * Click listener that starts TaskSearchActivity from the home activity with a plain explicit
 * intent carrying no extras.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.tasks.TaskSearchActivity;

final class TaskSearchClickListener implements View.OnClickListener {
	final HomeActivity activity;
	
	TaskSearchClickListener(final HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View view) {
		final int badgeCount = HomeActivity.defaultBadgeCount;
		final Context context = activity;
		// Because the launch starts from the activity itself, no new-task flag is needed.
		context.startActivity(new Intent(context, TaskSearchActivity.class));
	}
}
