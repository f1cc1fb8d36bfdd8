package com.velnevio.mydefaultpname.presenters.ui;

import com.velnevio.mydefaultpname.presenters.Presenter;

import bookmarks.BookmarkActions;

/**
 * A bookmark action for one presenter. Search and side index are always off.
 */
final class PresenterBookmarkToggle
    implements BookmarkActions
{

    @Override
    public final void toggle()
    {
        // Flips the presenter's current bookmark state.
        presenter.toggleBookmark(!presenter.isBookmarked());
    }

    @Override
    public final boolean isSearchEnabled()
    {
        return false;
    }

    @Override
    public final boolean isSideIndexEnabled()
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
