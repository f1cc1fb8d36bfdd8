package com.velnevio.mydefaultpname.menu;

/**
 * Interface implemented by any object that can be
 * refreshed when its menu changes.
 *
 */
public interface OnMenuRefreshListener {
	/**
	 * Called when the menu this object depends on has changed.
	 */
	public void onRefresh();
}
