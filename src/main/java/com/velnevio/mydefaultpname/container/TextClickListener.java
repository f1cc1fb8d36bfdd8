package com.velnevio.mydefaultpname.container;

import android.app.Activity;

import com.velnevio.mydefaultpname.tiles.TileActionHandler;

import app.navigation.Navigation;
import app.util.AppHelper;

/**
 * Action handler of the container tile wall, which sits outside any event: only the actions that
 * need no loaded event are handled (9 back to the event picker with the loaded event cleared,
 * 43 the event picker, 15 settings); the others do nothing here.
 */
final class TextClickListener implements TileActionHandler {

	@Override
	public final void handleAction(Activity parent, int type) {
		switch (type) {
			case 9:
				AppHelper.saveStringPref("loadedEventID", "-1");
				Navigation.openJanusLoad(parent);
				parent.finish();
				return;
			case 43:
				Navigation.openJanusLoad(parent);
				return;
			case 15:
				Navigation.openSettings(parent, 0);
				return;
			default:
				return;
		}
	}
}
