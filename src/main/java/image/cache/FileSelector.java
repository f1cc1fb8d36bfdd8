package image.cache;

import java.io.File;

/**
 * Callback that is handed a file of the disk cache.
 */
public interface FileSelector {
  /**
   * Returns true when the given cache file should be accepted.
   */
  boolean accept(File file);
}
