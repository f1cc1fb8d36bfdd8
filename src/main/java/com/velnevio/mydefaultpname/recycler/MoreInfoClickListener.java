/*
 * Handles a tap on a more info row. HTML and Link elements pass the element's text to
 * Navigation.openUrl, Action elements go to a HomeWidgetClickProvider built for the adapter's
 * conference, and any other type skips straight to the toggle. It then flips the element's
 * expanded flag and asks the adapter to redraw.
 */
package com.velnevio.mydefaultpname.recycler;

import android.view.View;

import app.navigation.Navigation;
import app.ui.InfoElementItem;

import com.velnevio.mydefaultpname.reporting.ReportingClient;
import com.velnevio.mydefaultpname.tiles.HomeWidgetClickProvider;
import com.velnevio.mydefaultpname.tiles.ItemTracker;
import com.velnevio.mydefaultpname.tiles.TileActionDispatcher;

/**
 *
 * Listens for user click events on a more info element. Opens its link or
 * runs its action, then toggles its expanded state and refreshes the list.
 *
 */
final class MoreInfoClickListener implements View.OnClickListener {

	final UniversalSearchExpandableListAdapter adapter;
	InfoElementItem item;

	public MoreInfoClickListener(UniversalSearchExpandableListAdapter universalSearchExpandableListAdapter, InfoElementItem viewModel) {
		this.adapter = universalSearchExpandableListAdapter;
		this.item = viewModel;
	}

	@Override
	public void onClick(View v) {

		switch (item.getInfoElementType()) {
		case HTML:
		case Link:
			Navigation.openUrl(adapter.context, item.getText());
			break;
		case Action:
			// The tracker and the provider are built anew on every tap from the adapter's context
			// and conference, including its event id, account and config.
			ItemTracker tracker = new ItemTracker(new ReportingClient(adapter.context, 0), adapter.conference.getEventId());
			HomeWidgetClickProvider homeWidgetClickProvider = new HomeWidgetClickProvider(
					adapter.context,
					new TileActionDispatcher(adapter.conference),
					adapter.conference.getAccount(),
					tracker,
					adapter.conference.getConfig());
			homeWidgetClickProvider.handleWidgetClick(item.getMoreInfoElement());
			break;
		default:
			break;
		}


		// Runs for every element type after the switch; notifyDataSetChanged makes the list call
		// getChildView again, so the rows are redrawn.
		item.toggleExpanded();
		adapter.notifyDataSetChanged();
	}
}
