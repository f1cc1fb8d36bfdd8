package com.velnevio.mydefaultpname.booths;

import android.content.Context;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.conference.Conference;

import java.util.List;

import app.image.ImageLoaderManager;

/**
 * Booth list of the sponsor search: the booth list in the exhibitor search row layout.
 */
public class ExhibitorListAdapter extends BoothListAdapter {

	public ExhibitorListAdapter(Context context, List booths, BoothDataManager boothDataManager,
			int ordering, boolean showBookmarks, ImageLoaderManager imageLoader,
			boolean showBooths, boolean hideLogos, Conference conference) {
		super(context, R.layout.exhibitor_search_row, booths, boothDataManager, ordering,
				showBookmarks, imageLoader, showBooths, hideLogos, conference);
	}
}
