/*
 * Turns PhotoData objects into photo list items that carry the factory's inherited conference and
 * flags.
 */
package app.photos;

import com.velnevio.mydefaultpname.photos.PhotoData;

import bookmarks.ListItem;
import app.items.ConferenceItemBase;

public final class PhotoItemFactory extends ConferenceItemBase {
    @Override
    public final ConferenceItemBase createItem(Object item) {
        // Any other item type throws ClassCastException.
        PhotoData data = (PhotoData) item;
        return new ListItem(data, conference, flags, ListItem.Type.PHOTOS);
    }

    public PhotoItemFactory() {
        super(0, null);
    }
}
