/*
 * Contract for running the action that a tile type number selects, from a given activity.
 */
package com.velnevio.mydefaultpname.tiles;

import android.app.Activity;

public interface TileActionHandler {
	
	void handleAction(Activity parent, int type);

}
