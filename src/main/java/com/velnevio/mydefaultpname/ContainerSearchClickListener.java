/*
 * Opens the content app search screen on click, started from the container search activity as its
 * context.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.managecontent.SearchContentAppsActivity;

final class ContainerSearchClickListener implements View.OnClickListener {

	final ContainerSearchActivity activity;

	ContainerSearchClickListener(ContainerSearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int defaultState = ContainerSearchActivity.defaultState;
		// Starting from the activity context keeps the new screen in the same task without a
		// new-task flag.
		Context context = activity;
		Intent intent = new Intent(context, SearchContentAppsActivity.class);
		context.startActivity(intent);
	}
}
