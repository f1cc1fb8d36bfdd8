/*
 * Runs on the UI thread when the content activity finds nothing downloaded; it shows a toast and
 * closes that activity.
 */
package com.velnevio.mydefaultpname.managecontent;

import com.velnevio.eventsatfmi.R;
import app.util.AppHelper;

final class NoContentFinisher implements Runnable {
	final SearchContentActivity activity;
	public void run() {
		AppHelper.showToast(activity, activity.getString(R.string.no_content_to_delete));
		activity.finish();
	}
	NoContentFinisher(SearchContentActivity searchcontentactivity)
	{
		super();
		activity = searchcontentactivity;
	}
}
