package app.bookmark.ui;

/**
 * Interface that all bookmarkable items should implement in order to be liked, unliked, and track
 * their status.
 */
public interface BookmarkActions {

    boolean isBookmarked();

    /** Whether the bookmark state of the item may not be changed. */
    boolean isBookmarkLocked();

    /** Whether the item has to stay bookmarked. */
    boolean isBookmarkRequired();

    /**
     * Flips the bookmark state. ItemSource calls it only when the item is neither locked nor
     * required.
     */
    void toggleBookmark();
}
