package com.velnevio.mydefaultpname.managecontent;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.service.CleanDataService;

final class AppActionsListener implements DialogInterface.OnClickListener {
	final AppInfo appInfo;
	final SearchContentAppsActivity activity;
	
	public void onClick(DialogInterface dialoginterface, int i) {
		// Check which option the user has clicked and act accordingly
		if (i == 0) {
			// Remove the app from the list and clean out its data
			activity.appsAdapter.remove(appInfo);
			activity.appsAdapter.notifyDataSetChanged();
			
			String eventId = appInfo.getEventID();
			Intent removeApp = new Intent(activity, CleanDataService.class);
			removeApp.putExtra("eventIdExtra", eventId);
			// Both cleanup services are started as foreground services, so they can keep running
			// in the background.
			ContextCompat.startForegroundService(activity, removeApp);
		} else if (i == 1) {
			// Remove the large files from this app
			String eventId = appInfo.getEventID();
			Intent deleteLargeService = new Intent(activity, DeleteLargeFilesService.class);
			deleteLargeService.putExtra("eventIdExtra", eventId);
			ContextCompat.startForegroundService(activity, deleteLargeService);
		} else if (i == 2) {
			// Take the user to the Content Manager page to let them decide
			String eventId = appInfo.getEventID();
			Intent browseContent = new Intent(activity, SearchContentActivity.class);
			browseContent.putExtra("eventIdExtra", eventId);
			// Browsing content opens the per-event screen, which reads the same event ID extra.
			activity.startActivity(browseContent);
		}
		// The dialog is dismissed whichever option was chosen.
		dialoginterface.dismiss();
	}
	
	AppActionsListener(SearchContentAppsActivity activitycontentapsactivity, AppInfo appinfo)
	{
		super();
		activity = activitycontentapsactivity;
		appInfo = appinfo;
	}
}
