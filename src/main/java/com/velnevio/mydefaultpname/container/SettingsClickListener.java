/*
 * Forwards clicks on the settings view to the activity's gotoSettings, passing along the clicked
 * view.
 */
package com.velnevio.mydefaultpname.container;

import android.view.View;

final class SettingsClickListener implements View.OnClickListener {

	final ContainerTileWallActivity activity;

	SettingsClickListener(ContainerTileWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.gotoSettings(view);
	}
}
