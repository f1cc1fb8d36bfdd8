/*
 * Cache key that also transforms a decoded Resource for a given output width and height.
 */
package app.imagetype;

import android.content.Context;
import com.bumptech.glide.load.engine.Resource;

public interface ImageTransformation extends CacheKey {

	Resource transform(Context imgCacheAdapter, Resource decodedResource, int outWidth, int outHeight);
}
