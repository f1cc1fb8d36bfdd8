/*
 * Adapts the details activity's presenter to the bookmark actions interface. Toggling reads the
 * presenter's current bookmark flag and asks it to set the opposite, so a bookmarked presenter is
 * set to false.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import app.bookmark.ui.BookmarkActions;

final class BookmarkToggleListener implements BookmarkActions {

    private final PresenterDetailsActivity activity;

    BookmarkToggleListener(PresenterDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void toggleBookmark() {
        activity.presenter.toggleBookmark(!activity.presenter.isBookmarked());
    }

    @Override
    public boolean isBookmarkRequired() {
        // Always reports not required and unlocked, whatever the presenter's state.
        return false;
    }

    @Override
    public boolean isBookmarkLocked() {
        return false;
    }

    @Override
    public boolean isBookmarked() {
        return activity.presenter.isBookmarked();
    }
}
