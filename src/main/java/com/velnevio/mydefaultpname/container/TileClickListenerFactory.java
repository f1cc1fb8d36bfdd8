/*
 * Holds the context, action handler, data store and showBuckets flag that every TileClickListener
 * it creates reads when a tile is clicked. createClickListener returns a new listener for each
 * widget, and the package-visible fields are shared by all of them. The action handler is passed
 * in as a TextClickListener and stored as a TileActionHandler.
 */
package com.velnevio.mydefaultpname.container;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.tiles.ListenerFactory;
import com.velnevio.mydefaultpname.tiles.TileActionHandler;

import bookmarks.AppDataStore;

public final class TileClickListenerFactory implements ListenerFactory {

	Context context;
	TileActionHandler actionHandler;
	boolean showBuckets;

	final AppDataStore helper;

	public TileClickListenerFactory(Context context,
									TextClickListener actionHandler, AppDataStore helper,
									boolean showBuckets) {
		this.context = context;
		this.actionHandler = actionHandler;
		this.showBuckets = showBuckets;
		this.helper = helper;

	}

	@Override
	public final View.OnClickListener createClickListener(HomeScreenWidget widget) {
		return new TileClickListener(this, widget);
	}

}
