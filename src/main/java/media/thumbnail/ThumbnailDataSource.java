package media.thumbnail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Opens the media store thumbnail file of a content Uri (found through a {@link UriCursorProvider})
 * and reads the orientation of the original image.
 */
final class ThumbnailDataSource {
  private static final String TAG = "ThumbStreamOpener";

  private final List<ImageHeaderParser> parsers;
  private final UriCursorProvider query;
  private final ArrayPool byteArrayPool;
  private final ContentResolver contentResolver;

  ThumbnailDataSource(List<ImageHeaderParser> parsers, UriCursorProvider query,
                      ArrayPool byteArrayPool, ContentResolver contentResolver) {
    this.parsers = parsers;
    this.query = query;
    this.byteArrayPool = byteArrayPool;
    this.contentResolver = contentResolver;
  }

  /**
   * The exif orientation of the image behind the Uri, or -1 when it cannot be read.
   */
  int getOrientation(Uri uri) {
    InputStream is = null;
    try {
      is = contentResolver.openInputStream(uri);
      return ImageHeaderParserUtils.getOrientation(parsers, is, byteArrayPool);
    } catch (IOException | NullPointerException e) {
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Log.d(TAG, "Failed to open uri: " + uri, e);
      }
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException ignored) {
        }
      }
    }
    return ImageHeaderParser.UNKNOWN_ORIENTATION;
  }

  /**
   * A stream of the thumbnail file, or null when the store has no (non-empty) thumbnail for it.
   */
  InputStream open(Uri uri) throws FileNotFoundException {
    String path = getPath(uri);
    if (TextUtils.isEmpty(path)) {
      return null;
    }
    File file = new File(path);
    if (!(file.exists() && file.length() > 0)) {
      return null;
    }
    Uri thumbnailUri = Uri.fromFile(file);
    try {
      return contentResolver.openInputStream(thumbnailUri);
    } catch (NullPointerException e) {
      throw (FileNotFoundException)
          new FileNotFoundException("NPE opening uri: " + uri + " -> " + thumbnailUri).initCause(e);
    }
  }

  private String getPath(Uri uri) {
    Cursor cursor = null;
    try {
      cursor = query.queryCursor(uri);
      if (cursor != null && cursor.moveToFirst()) {
        return cursor.getString(0);
      }
      return null;
    } catch (SecurityException e) {
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Log.d(TAG, "Failed to query for thumbnail for Uri: " + uri, e);
      }
      return null;
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }
}
