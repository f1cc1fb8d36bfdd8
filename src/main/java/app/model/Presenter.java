package app.model;

/**
 * One row of a presenter list: title, subhead, icon, file size, time stamp, bookmark and whether
 * the row opens a detail screen.
 */
public interface Presenter {

    /**
     * The title, cut to at most maxLength characters.
     */
    String getTitle(int maxLength);

    boolean hasSubhead(int maxLength);

    /**
     * The subhead, cut to at most maxLength characters.
     */
    String getSubhead(int maxLength);

    boolean hasIcon();

    String getIconURL();

    int getIconVisibility();

    boolean hasFilesize();

    String getFilesize();

    boolean hasTimestamp();

    String getTimestamp();

    /**
     * Whether the row shows a bookmark icon at all.
     */
    boolean hasBookmark();

    boolean isBookmarked();

    void toggleBookmark(boolean bookmarked);

    boolean isClickable();

    /**
     * Whether the row shows the arrow that marks a detail screen behind it.
     */
    boolean continuable();

    /**
     * The section header text of the given kind, used to group the rows.
     */
    String getHeader(int kind);
}
