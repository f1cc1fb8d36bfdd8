/*
 * Runs one UI step for GrabBagActivity, chosen by mode. Mode 0 scrolls to an x,y int array
 * payload. Any other mode treats the payload as a WidgetEvent and rebuilds the grid when its id
 * matches the activity's.
 */
package com.velnevio.mydefaultpname.grabbag;

import widget.WidgetEvent;

final class GrabBagRunnable implements Runnable {
	final GrabBagActivity activity;
	final Object payload;
	public final int mode;
	public GrabBagRunnable(GrabBagActivity activity, Object payload, int mode){
		super();
		this.mode = mode;
		this.activity = activity;
		this.payload = payload;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0:
				// Mode 0 requires an int[] payload of at least two entries, x first and then y.
				activity.scrollView.scrollTo(((int[]) payload)[0], ((int[]) payload)[1]);
				break;
			default:
				// Events for other widgets are ignored, so only the grid this screen shows is
				// rebuilt.
				if(((WidgetEvent) payload).getWidgetId().equals(this.activity.grabBagWidgetId)){
					// re-do the grid
					// clear the current tiles
					this.activity.tiledWall.removeAllViews();
					this.activity.loadGrid(((WidgetEvent) payload).getWidgetId());
				}
			    break;
		}

	}
}
