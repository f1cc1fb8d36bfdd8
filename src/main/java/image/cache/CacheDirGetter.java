package image.cache;

/**
 * Gives the directory of the image disk cache to {@link DiskCacheFactory}; {@link CacheDirProvider}
 * names a subdirectory of the app's cache directory.
 */
interface CacheDirGetter {
}
