package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.feed.FeedSyncSender;

import app.bookmark.ui.BookmarkActions;
import app.util.AppHelper;

/**
 * Bookmark actions of one poster row: toggling flips the poster's bookmark for the account, stores
 * it and queues it for sync. A poster's bookmark is never locked or required.
 */
public final class PosterBookmarkActions implements BookmarkActions {

	private final PosterData poster;
	private final PosterRepository repository;
	private final AccountDetails account;
	private final FeedSyncSender syncSender;

	public PosterBookmarkActions(PosterData poster, PosterRepository repository, AccountDetails account,
			FeedSyncSender syncSender) {
		this.poster = poster;
		this.repository = repository;
		this.account = account;
		this.syncSender = syncSender;
	}

	@Override
	public boolean isBookmarked() {
		return AppHelper.isTrueValue(poster.getBookmarked());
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
		poster.toggleBookmark(account);
		repository.savePoster(poster);
		syncSender.syncPoster(poster);
	}
}
