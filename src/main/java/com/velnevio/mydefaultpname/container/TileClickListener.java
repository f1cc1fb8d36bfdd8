/*
 * Handles a tile click by checking the widget's fields in a fixed order. A web link goes first,
 * opened externally, or internally for a PDF, or otherwise in ContainerWebviewActivity. Next,
 * action 43 opens search with the widget's filter code, or opens the bucket list when there is no
 * code and showBuckets is set. Action 44 opens an AppActionDialog for the widget's event id.
 * Anything else, including action 43 with neither, goes to the action handler.
 */
package com.velnevio.mydefaultpname.container;

import android.app.Activity;
import android.content.Context;
import app.util.ActivityStarter;
import android.view.View;

import com.velnevio.mydefaultpname.BucketListActivity;
import com.velnevio.mydefaultpname.ContainerSearchActivity;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;

import app.launcher.ActivityLauncher;
import bookmarks.AppActionDialog;
import bookmarks.AppDataStore;
import app.navigation.Navigation;
import app.util.AppHelper;

final class TileClickListener implements View.OnClickListener {

	final TileClickListenerFactory handler;
	final HomeScreenWidget widget;

	TileClickListener(TileClickListenerFactory handler, HomeScreenWidget widget) {
		this.handler = handler;
		this.widget = widget;
	}

	@Override
	public void onClick(View v) {
		HomeScreenWidget widget = this.widget;
		if (AppHelper.hasText(widget.getWebLink())) {
			if (widget.getExternalLink()) {
				Navigation.openLink(handler.context, widget.getWebLink());
			} else {
				Context context = handler.context;
				String url = widget.getWebLink();
				if (AppHelper.isPdf(url)) {
					Navigation.openLink(context, url);
                } else {
					ActivityStarter.startWithExtra(context,
							ContainerWebviewActivity.class, "webviewUrl", url);

                }
			}
		} else if (AppHelper.hasText(widget.getEventFilterCode())
				&& widget.getAction() == 43) {
			Context context = handler.context;
			ActivityStarter.startWithExtra(context,
					ContainerSearchActivity.class, "eventFilterCodeExtra", widget.getEventFilterCode());

		} else if (handler.showBuckets
				&& widget.getAction() == 43) {
			ActivityLauncher.launch(handler.context,
					BucketListActivity.class);

		} else if (widget.getAction() == 44) {
			Context context = handler.context;
			AppDataStore helper = handler.helper;
			String eventIdToLoad = widget.getEventIdToLoad();
			new AppActionDialog(context, eventIdToLoad)
					.launch();
		} else {
			// Casts the factory's context to Activity, so this branch needs an Activity context,
			// as the tile wall supplies.
			handler.actionHandler.handleAction((Activity) handler.context,
					widget.getAction());
		}
	}
}
