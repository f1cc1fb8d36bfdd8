package image.cache;

import android.content.Context;

/**
 * A disk cache factory that uses the internal storage
 * directory for the application, as returned by
 * {@link android.content.Context#getCacheDir()}
 * as its cache location.
 */
public final class InternalDiskCacheFactory extends DiskCacheFactory {

  public InternalDiskCacheFactory(Context context) {
    // Cache lives in getCacheDir()/image_manager_disk_cache, capped at 250 MiB.
    super(new CacheDirProvider(context));
  }
}
