package image.cache;

import app.imagetype.CacheKey;

import java.io.File;

/**
 * Stores and looks up files of the disk cache by key.
 */
public interface DiskCacheWriter {

  /**
   * Writes the entry for key through the given selector.
   */
  void write(CacheKey key, FileSelector selector);

  /**
   * Returns the cache file stored for key.
   */
  File getFile(CacheKey key);
}
