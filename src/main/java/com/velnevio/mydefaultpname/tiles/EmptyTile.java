/*
 * Stands in for a home-screen widget that has no matching tile behaviour. It produces a View that
 * takes up no space in the grid row.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.view.View;
import android.widget.TableRow;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.reporting.ReportingException;

public final class EmptyTile extends BaseTile {

	public EmptyTile(HomeScreenGrid grid, HomeScreenWidget widget, Conference conference, int col, ListenerFactory listenerFactory) {
		super(grid, widget, conference, col, listenerFactory);
	}

	@Override
	public final View createView(Context ctx) {
		new ReportingException("Home Screen View Behavior does not exist: " + getWidget().getType());
		// A zero-by-zero TableRow size with no weight keeps this placeholder from taking any width
		// or height in the row.
		View view = new View(ctx);
		TableRow.LayoutParams tileLayout = new TableRow.LayoutParams(0, 0);
		view.setLayoutParams(tileLayout);
		return view;
	}
}
