/*
 * Holds the Context and the subfolder name that DiskCacheFactory uses to place the disk cache.
 */
package image.cache;

import android.content.Context;

final class CacheDirProvider implements CacheDirGetter {

  final Context context;

  final String cacheName;

  CacheDirProvider(Context context) {
    this.context = context;
    this.cacheName = "image_manager_disk_cache";
  }
}
