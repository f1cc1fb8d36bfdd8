package app.imagetype;

import com.bumptech.glide.i_2;
import com.bumptech.glide.load.engine.Resource;

/**
 * Also a CacheKey, so transformations can be compared and digested for caching.
 */
public interface ImageTransformation extends CacheKey {

	Resource transform(i_2 imgCacheAdapter, Resource decodedResource, int outWidth, int outHeight);
}
