package com.velnevio.mydefaultpname.documents;

import bookmarks.BookmarkActions;
import app.util.AppHelper;

/**
 * Flips a document's bookmark flag and saves it at once; there is no asynchronous state, so
 * loading and error always report false.
 */
public final class DocumentBookmarkToggle implements BookmarkActions {

    private final DocumentDao documentDao;
    private final DocumentData data;

    public DocumentBookmarkToggle(DocumentData data, DocumentDao documentDao) {
        this.data = data;
        this.documentDao = documentDao;
    }

    @Override
    public void toggle() {
        data.toggleBookmark();
        documentDao.save(data);
    }

    @Override
    public boolean isBookmarked() {
        return AppHelper.isTrueValue(data.getBookmarked());
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean hasError() {
        return false;
    }
}
