package images;

/**
 * Marks a list item that always shows an icon; bookmarks.ListItem.hasIcon() answers true for
 * such an item whatever its type.
 */
public interface ImageListItem {
}
