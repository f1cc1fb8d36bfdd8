/*
 * Routes clicks to the container search activity's gotoSettings, handing over the clicked view
 * unchanged.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

final class ContainerSettingsClickListener implements View.OnClickListener {
	final ContainerSearchActivity activity;

	ContainerSettingsClickListener(ContainerSearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.gotoSettings(v);
	}
}
