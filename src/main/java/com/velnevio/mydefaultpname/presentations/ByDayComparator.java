package com.velnevio.mydefaultpname.presentations;

import app.text.StringProvider;

/**
 * Header key of the by-day presentation list: every by-day sort order (ItemComparator 15 and 16)
 * sorts by start time first, so a header starts at each new start time.
 */
final class ByDayComparator implements StringProvider {

	private final PresentationBrowseByDateWithFilterActivity activity;
	private final String sortOrder;

	ByDayComparator(PresentationBrowseByDateWithFilterActivity activity, String sortOrder) {
		this.activity = activity;
		this.sortOrder = sortOrder;
	}

	@Override
	public String call(Object item) {
		return ((PresentationData) item).getStart();
	}
}
