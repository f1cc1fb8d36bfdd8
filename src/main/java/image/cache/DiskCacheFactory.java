package image.cache;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.io.File;

/**
 * A factory responsible for producing
 * {@link DiskCache} instances
 * in the directory given by a {@link CacheDirGetter}.
 */
public abstract class DiskCacheFactory {

  private final CacheDirGetter provider;
  private final long maxSize;

  /**
   * @param provider A {@link CacheDirGetter} that will provide
   * a cache location for each {@link DiskCache} created.
   */
  public DiskCacheFactory(CacheDirGetter provider) {
    // 250 * 1024 * 1024 = 262,144,000 bytes, which still fits in an int before widening to long.
    this.maxSize = 250 * 1024 * 1024;
    this.provider = provider;
  }

  public final DiskCache createDiskCache() {
    // Assumes the provider is a CacheDirProvider; any other CacheDirGetter makes this cast throw.
    CacheDirProvider provider = (CacheDirProvider) this.provider;
    File cacheDir = provider.context.getCacheDir();
    if (cacheDir != null) {

      String cacheName = provider.cacheName;
      if (cacheName != null) {
        cacheDir = new File(cacheDir, cacheName);
      }
    }

    if (cacheDir == null) {
      return null;
    }
    // Returns null when the directory neither exists nor can be created.
    if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
        return null;
    }

    return DiskLruCacheWrapper.create(cacheDir, maxSize);
  }
}
