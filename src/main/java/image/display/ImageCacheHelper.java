/*
 * Static helpers over Universal Image Loader's singleton memory and disk caches. clearCache
 * empties only the memory cache. removeByPrefix drops every memory key that starts with the
 * prefix, plus any disk entry stored under the exact prefix. getValidCachedFile returns a
 * disk-cached file only if its header decodes, and deletes a file that fails.
 */
package image.display;

import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

public abstract class ImageCacheHelper {

	private static final Object lock = new Object();

	public static final int DEFAULT_FLAGS = 0;

	public static void clearCache() {
		ImageLoader.getInstance()
				.clearMemoryCache();

    }

	public static void removeByPrefix(String prefix) {
		MemoryCache memoryCache = ImageLoader
				.getInstance().getMemoryCache();
		// Matching keys are collected first and removed afterwards, so the cache is not changed
		// while its keys are being iterated.
		List<String> urls = new ArrayList<String>();
		for (String url : memoryCache.keys()) {
			if (url.startsWith(prefix)) {
				urls.add(url);
			}
		}
		for (String url : urls) {
			memoryCache.remove(url);
		}
		File file = ImageLoader
				.getInstance().getDiskCache().get(prefix);
		if (file != null && file.exists()) {
			file.delete();
		}
		file = getValidCachedFile(prefix);
		if (file != null) {
			file.delete();
		}
    }

	public static File getValidCachedFile(String imageUri) {
		// The lock makes the exists, decode and delete steps run as a single unit among callers of
		// this method.
		synchronized (lock) {
			File imageFile = ImageLoader
					.getInstance().getDiskCache()
					.get(imageUri);
			File cacheFile = null;
			if (imageFile != null && imageFile.exists()) {
				cacheFile = imageFile;
			}

			if (cacheFile == null) {
				return null;
			} else {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Decodes only the bounds without allocating pixels; an undecodable file leaves
				// outWidth or outHeight at -1.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(cacheFile.getAbsolutePath(), options);

				if (options.outWidth == -1 || options.outHeight == -1) {
					cacheFile.delete();
					return null;
				} else {
					return cacheFile;
				}
			}
		}
	}
}
