package app.bookmark.ui;

/**
 * Gives the bookmark actions of one list item.
 */
public interface BookmarkActionsFactory {

    BookmarkActions create(Object item);
}
