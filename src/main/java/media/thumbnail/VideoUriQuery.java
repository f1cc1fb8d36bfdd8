package media.thumbnail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Finds the path of the mini thumbnail of a media store video Uri.
 */
final class VideoUriQuery implements UriCursorProvider {
  private static final String[] PATH_PROJECTION = {MediaStore.Video.Thumbnails.DATA};
  private static final String PATH_SELECTION =
      MediaStore.Video.Thumbnails.KIND + " = " + MediaStore.Video.Thumbnails.MINI_KIND
          + " AND " + MediaStore.Video.Thumbnails.VIDEO_ID + " = ?";

  private final ContentResolver contentResolver;

  VideoUriQuery(ContentResolver contentResolver) {
    this.contentResolver = contentResolver;
  }

  @Override
  public Cursor queryCursor(Uri uri) {
    String videoId = uri.getLastPathSegment();
    return contentResolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, PATH_PROJECTION,
        PATH_SELECTION, new String[] {videoId}, null);
  }
}
