/*
 * For type 0, rebuilds a BrickWallActivity's wall: it empties the wall, reapplies the secondary
 * menu for the current grid, clears the sticky banner and builds tiles from a freshly fetched
 * grid. Any other type does nothing.
 */
package com.velnevio.mydefaultpname.home;

final class BrickWallRefreshRunnable implements Runnable {
	public final int type;
	final Object target;
	
	public BrickWallRefreshRunnable(final Object target, final int type) {
		this.type = type;
		this.target = target;
	}
	
	@Override
	public final void run() {
		switch (type) {
		case 0:
			final BrickWallActivity activity = ((BrickWallActivity)target);
			activity.brickwall.removeAllViews();
			final HomeScreenGrid grid = activity.homeGrid;
			// With no current grid the menu step is skipped, but the rebuild still continues.
			if (grid != null) {
				activity.showSecondaryMenu(grid);
			}
			activity.stickyBanner.setImageDrawable(null);
			
			BrickWallActivity.buildTileWall(activity, BrickWallActivity.fetchGrid(activity));
			activity.invalidateOptionsMenu();
			return;
		default:
			return;
		}
	}
	
	
}
