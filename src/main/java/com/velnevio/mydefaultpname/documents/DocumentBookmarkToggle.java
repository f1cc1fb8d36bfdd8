package com.velnevio.mydefaultpname.documents;

import app.bookmark.ui.BookmarkActions;
import app.util.AppHelper;

/**
 * Flips a document's bookmark flag and saves it at once; a document's bookmark is never locked
 * or required, so both report false.
 */
public final class DocumentBookmarkToggle implements BookmarkActions {

    private final DocumentDao documentDao;
    private final DocumentData data;

    public DocumentBookmarkToggle(DocumentData data, DocumentDao documentDao) {
        this.data = data;
        this.documentDao = documentDao;
    }

    @Override
    public void toggleBookmark() {
        data.toggleBookmark();
        documentDao.save(data);
    }

    @Override
    public boolean isBookmarked() {
        return AppHelper.isTrueValue(data.getBookmarked());
    }

    @Override
    public boolean isBookmarkLocked() {
        return false;
    }

    @Override
    public boolean isBookmarkRequired() {
        return false;
    }
}
