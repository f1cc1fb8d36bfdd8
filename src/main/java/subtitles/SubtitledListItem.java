package subtitles;

/**
 * Marks a list item that always shows a subhead; bookmarks.ListItem.hasSubhead() answers true
 * for such an item whatever its type.
 */
public interface SubtitledListItem {
}
