package media.thumbnail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Finds the path of the mini thumbnail of a media store image Uri (the query of the image
 * thumbnail fetcher).
 */
final class ContactUriQuery implements UriCursorProvider {
  private static final String[] PATH_PROJECTION = {MediaStore.Images.Thumbnails.DATA};
  private static final String PATH_SELECTION =
      MediaStore.Images.Thumbnails.KIND + " = " + MediaStore.Images.Thumbnails.MINI_KIND
          + " AND " + MediaStore.Images.Thumbnails.IMAGE_ID + " = ?";

  private final ContentResolver contentResolver;

  ContactUriQuery(ContentResolver contentResolver) {
    this.contentResolver = contentResolver;
  }

  @Override
  public Cursor queryCursor(Uri uri) {
    String imageId = uri.getLastPathSegment();
    return contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, PATH_PROJECTION,
        PATH_SELECTION, new String[] {imageId}, null);
  }
}
