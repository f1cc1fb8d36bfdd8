package com.velnevio.mydefaultpname.tiles;

import android.view.View;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;

/**
 * Makes the tap listener of one tile of a tile wall.
 */
public interface ListenerFactory {

	View.OnClickListener createClickListener(HomeScreenWidget widget);
}
