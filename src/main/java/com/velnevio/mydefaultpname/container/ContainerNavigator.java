/*
 * Opens the screen that matches a container type, passing the event id along where the target
 * needs it. Type 1 without a navigation group opens ContainerSearchActivity. Type 0 opens the tile
 * wall with hasBuckets set to true. MY_EVENTS and AUDIENCE open DelegatedActivity with delegate
 * ids 1 and 2, and TOPIC opens SplashActivity. Every other case goes to Navigation.openJanusLoad,
 * including YEAR and type 1 when a navigation group exists.
 */
package com.velnevio.mydefaultpname.container;

import android.app.Activity;
import android.content.Intent;

import com.velnevio.mydefaultpname.SplashActivity;
import com.velnevio.mydefaultpname.ContainerSearchActivity;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.janus.JanusDownloadService;

import app.navigation.AppSession;
import app.navigation.Navigation;

public final class ContainerNavigator {

	private final int type;
	private final String eventId;

	public ContainerNavigator(int type, String eventId) {
		this.type = type;
		this.eventId = eventId;
	}

	public final void open(Activity context, boolean hasNavGroup) {
		Intent i;
		String eventId = this.eventId;
		int type = this.type;

		// Type 1 is taken only without a navigation group. With one, it fails every later test and
		// ends in the final else branch.
		if (type == 1 && !hasNavGroup) {
			i = new Intent(context, ContainerSearchActivity.class);
			i.putExtra("containerEventIdExtra", eventId);
			context.startActivity(i);
		} else if (type == 0) {
			i = new Intent(context, ContainerTileWallActivity.class);
			i.putExtra("hasBuckets", true);
			i.putExtra("containerEventIdExtra", eventId);
			context.startActivity(i);
		} else if (type == ContainerInfo.MY_EVENTS) {
			AppSession session = AppSession.getInstance();
			i = new Intent(context, DelegatedActivity.class);
			i.putExtra("activityDelegateExtraId", 1);
			context.startActivity(i);
		} else if (type == ContainerInfo.AUDIENCE) {
			AppSession session = AppSession.getInstance();
			i = new Intent(context, DelegatedActivity.class);
			i.putExtra("activityDelegateExtraId", 2);
			context.startActivity(i);
		} else if (type == ContainerInfo.TOPIC) {
			i = new Intent(context, SplashActivity.class);
			context.startActivity(i);
		} else {
			if (type == ContainerInfo.YEAR && !hasNavGroup) {
				int janusDownloadId = JanusDownloadService.downloadId;
			}
			Navigation.openJanusLoad(context);
		}
	}

}
