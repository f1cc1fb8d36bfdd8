/*
 * Opens the content app search screen when the bound view is clicked, started from the bucket list
 * activity as its context.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.managecontent.SearchContentAppsActivity;

final class BucketListSearchClickListener implements View.OnClickListener {
	final BucketListActivity activity;

	BucketListSearchClickListener(BucketListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int defaultState = BucketListActivity.DEFAULT_SELECTION;
		// Starting from an activity context keeps the search screen in the same task without a
		// new-task flag.
		Context context = activity;
		Intent intent = new Intent(context, SearchContentAppsActivity.class);
		context.startActivity(intent);
	}
}
