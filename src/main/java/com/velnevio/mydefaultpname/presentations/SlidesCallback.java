package com.velnevio.mydefaultpname.presentations;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Ends the background slide-data fetch of the presentation screen: kind 0 on success, kind 1 on
 * error. Both clear the downloading flag the fetch set.
 */
final class SlidesCallback implements Consumer<Object> {

	private final PresentationDisplayActivity activity;
	private final int kind;

	SlidesCallback(PresentationDisplayActivity activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public void accept(Object result) {
		if (kind == 0) {
			PresentationDisplayActivity.clearDownloadingFlag(activity);
		} else {
			PresentationDisplayActivity.clearDownloadingFlagOnError(activity);
		}
	}
}
