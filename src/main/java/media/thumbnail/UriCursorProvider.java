/*
 * Strategy returning a Cursor for a Uri, so thumbnail lookups can query per media kind.
 */
package media.thumbnail;

import android.database.Cursor;
import android.net.Uri;

interface UriCursorProvider {
  Cursor queryCursor(Uri uri);
}
