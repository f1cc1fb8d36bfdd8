/*
 * List item factory that turns each AppInfo into an event-chooser row; any other object type fails
 * the cast.
 */
package bookmarks;

import com.velnevio.mydefaultpname.apps.AppInfo;

import app.items.ConferenceItemBase;

public final class RowHelper extends ConferenceItemBase {

  @Override
  public final ConferenceItemBase createItem(final Object object) {
    return new ListItem((AppInfo) object, conference, 0, ListItem.Type.EVENT_CHOOSER);
  }

  public RowHelper() {
    super(0, null);
  }
}
