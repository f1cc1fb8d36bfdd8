package com.velnevio.mydefaultpname.posters;

import app.text.StringProvider;

/**
 * Section header of a poster list filtered on one value: kind 0 the track the list was opened for,
 * kind 1 the value of the custom field it was opened for.
 */
final class PosterFieldGrouping implements StringProvider {

	private final PosterSearchActivity activity;
	private final int kind;

	PosterFieldGrouping(PosterSearchActivity activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public String call(Object item) {
		return kind == 0 ? PosterSearchActivity.getPosterTrack(activity) : PosterSearchActivity.getFieldExtra(activity);
	}
}
