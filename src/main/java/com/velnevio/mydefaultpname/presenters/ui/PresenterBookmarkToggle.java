/*
 * Adapts a Presenter to the BookmarkActions interface, so bookmark UI code reads and flips the
 * bookmark through the presenter itself.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import com.velnevio.mydefaultpname.presenters.Presenter;

import app.bookmark.ui.BookmarkActions;

/**
 * A bookmark action for one presenter. The bookmark is never locked nor required.
 */
final class PresenterBookmarkToggle
    implements BookmarkActions
{

    @Override
    public final void toggleBookmark()
    {
        // Passes the inverse of the current state, so each call flips it: a bookmarked presenter
        // is set to false, an unbookmarked one to true.
        presenter.toggleBookmark(!presenter.isBookmarked());
    }

    @Override
    public final boolean isBookmarkLocked()
    {
        return false;
    }

    @Override
    public final boolean isBookmarkRequired()
    {
        return false;
    }

    @Override
    public final boolean isBookmarked()
    {
        return presenter.isBookmarked();
    }

    PresenterBookmarkToggle(Presenter presenter1)
    {
        
        presenter = presenter1;
    }

    final Presenter presenter;
}
