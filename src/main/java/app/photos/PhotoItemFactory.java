package app.photos;

import com.velnevio.mydefaultpname.photos.PhotoData;

import bookmarks.ListItem;
import items.ItemFactory;

/**
 * Wraps each PhotoData in a ListItem; items passed in must be PhotoData or the cast throws.
 */
public final class PhotoItemFactory extends ItemFactory {
    @Override
    public final ItemFactory createItem(Object item) {
        PhotoData data = (PhotoData) item;
        return new ListItem(data, listener, 5);
    }

    public PhotoItemFactory() {
        super(0, null);
    }
}
