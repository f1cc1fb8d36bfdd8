package com.velnevio.mydefaultpname.posters;

import app.bookmark.ui.BookmarkActions;
import app.util.AppHelper;

import com.velnevio.mydefaultpname.EventScribeApplication;

/**
 * The bookmark action of the poster screen's secondary menu: flips the shown poster's bookmark for
 * the signed-in account and saves it at once. A poster's bookmark is never locked or required.
 */
final class PosterButtonCallback implements BookmarkActions {

	private final PosterDisplayActivity activity;

	PosterButtonCallback(PosterDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean isBookmarked() {
		return AppHelper.isTrueValue(activity.poster.getBookmarked());
	}

	@Override
	public boolean isBookmarkLocked() {
		return false;
	}

	@Override
	public boolean isBookmarkRequired() {
		return false;
	}

	@Override
	public void toggleBookmark() {
		activity.poster.toggleBookmark(EventScribeApplication.getAccountDetails());
		activity.posterStore.update(activity.poster);
	}
}
