package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.menu.OnMenuRefreshListener;

/**
 * Given to the presentation screen's secondary menu: when a menu action changes what the menu
 * shows (a bookmark, notes), the menu is built again.
 */
final class MenuItemViewFactory implements OnMenuRefreshListener {

	private final PresentationDisplayActivity activity;

	MenuItemViewFactory(PresentationDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.runOnUiThread(() -> PresentationDisplayActivity.refreshSecondaryMenu(activity));
	}
}
