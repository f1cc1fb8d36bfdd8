package bookmarks;

import com.velnevio.mydefaultpname.apps.AppInfo;

import items.ConferenceItemBase;

public final class RowHelper extends ConferenceItemBase {

  @Override
  public final ConferenceItemBase createItem(final Object object) {
    // Each object must be an AppInfo, or the cast throws.
    return new ListItem((AppInfo) object, listener, 0);
  }

  public RowHelper() {
    super(0, null);
  }
}
