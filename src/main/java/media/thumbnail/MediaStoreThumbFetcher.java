/*
 * Glide data fetcher that opens a local thumbnail stream for a media Uri. The two factory methods
 * build a ThumbnailDataSource from Glide's header parsers and array pool, the content resolver and
 * a cursor query; the video variant uses VideoUriQuery and the image variant uses ContactUriQuery.
 * loadData opens the stream, wraps it to apply the EXIF orientation when one is known, keeps it
 * for cleanup and passes it to the callback. A missing file is reported through onLoadFailed
 * instead, and cleanup closes the kept stream.
 */
package media.thumbnail;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.ExifOrientationStream;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class MediaStoreThumbFetcher implements com.bumptech.glide.load.data.DataFetcher {

  private final Uri uri;
  private final ThumbnailDataSource dataSource;
  private InputStream stream;

  MediaStoreThumbFetcher(Uri imageUri, ThumbnailDataSource mediaStoreThumbDataSource) {
    this.uri = imageUri;
    this.dataSource = mediaStoreThumbDataSource;
  }

  private static MediaStoreThumbFetcher buildFetcher(Context context, Uri imageUri, UriCursorProvider uriQuery) {
    ArrayPool byteArrayPool = com.bumptech.glide.Glide.get(context).getArrayPool();
    return new MediaStoreThumbFetcher(imageUri, new ThumbnailDataSource(com.bumptech.glide.Glide.get(context).getRegistry().getImageHeaderParsers(), uriQuery, byteArrayPool, context.getContentResolver()));
  }

  @Override
  public final void cleanup() {
    // If loadData never ran or failed, the stream field is null and nothing is closed; errors
    // while closing are ignored.
    if (stream != null) {
      try {
        stream.close();
      } catch (IOException ignored) {}
    }
  }

  @Override
  public final DataSource getDataSource() {
    return DataSource.LOCAL;
  }

  @Override
  public final void loadData(final Priority priority, final com.bumptech.glide.load.data.DataFetcher.DataCallback dataCallback) {
    try {
      InputStream input;
      int orientation;
      final ThumbnailDataSource opener = dataSource;
      final Uri imageUri = uri;
      input = opener.open(imageUri);
      // A null stream skips the orientation lookup, so -1 is used and the callback receives null
      // without a wrapper.
      orientation = input != null ? opener.getOrientation(imageUri) : -1;

      // -1 means no known orientation, so the raw stream is passed through unchanged.
      if (orientation != -1) {
        input = new ExifOrientationStream(input, orientation);
      }

      // Kept so that cleanup can close the stream the callback received, including the orientation
      // wrapper.
      this.stream = input;
      dataCallback.onDataReady(input);
    } catch (FileNotFoundException e) {
      if (Log.isLoggable("MediaStoreThumbFetcher", Log.DEBUG)) {
        Log.d("MediaStoreThumbFetcher", "Failed to find thumbnail file", e);
      }

      dataCallback.onLoadFailed(e);
    }
  }

  public static MediaStoreThumbFetcher createVideoThumbFetcher(Context context, Uri uri) {
    return buildFetcher(context, uri, new VideoUriQuery(context.getContentResolver()));
  }

  public static MediaStoreThumbFetcher createImageThumbFetcher(Context context, Uri uri) {
    return buildFetcher(context, uri, new ContactUriQuery(context.getContentResolver()));
  }

  /**
   * Does nothing, so a load already in progress runs to completion.
   */
  @Override
  public final void cancel() {
  }

  @Override
  public final Class getDataClass() {
    return InputStream.class;
  }
}
