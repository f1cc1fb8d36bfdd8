/*
 * Keeps Glide resources in an LruCache weighted by each resource's size, tells a registered
 * listener when one is evicted, and shrinks when the system asks to trim memory.
 */
package image.cache;

import android.content.ComponentCallbacks2;

import app.imagetype.CacheKey;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.util.LruCache;

/**
 * A size based memory cache class.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ResourceLruCache extends LruCache {

    private MemoryCache.ResourceRemovedListener listener;

    public ResourceLruCache(long size) {
        super(size);
    }

    @Override
    protected final int getSize(Object item) {
        Resource value = (Resource) item;
        // A null entry counts as size 1, so it still takes up capacity.
        return value == null ? 1 : value.getSize();
    }

    @Override
    protected final void onItemEvicted(Object key, Object value) {
        CacheKey k = (CacheKey) key;
        Resource v = (Resource) value;
        MemoryCache.ResourceRemovedListener listener = this.listener;
        // With no listener set, evictions happen without notice.
        if(listener != null && v != null) listener.onResourceRemoved(v);
    }

    public final void setListener(MemoryCache.ResourceRemovedListener adjustedDestination) {
        this.listener = adjustedDestination;
    }

    public final void onTrimMemory(int level) {
        // At BACKGROUND or above the cache is cleared; at UI_HIDDEN or above, or at
        // RUNNING_CRITICAL, a 100 MB maximum is trimmed to 50 MB; lower running levels do nothing.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            clearMemory();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            trimToSize((getMaxSize() / 2));
        }
    }
}
