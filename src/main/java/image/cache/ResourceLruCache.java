package image.cache;

import android.content.ComponentCallbacks2;

import app.imaging.SizeLruCache;
import app.imagetype.CacheKey;

import com.bumptech.glide.load.engine.n0_2;
import com.bumptech.glide.load.engine.y_2;

/**
 * A size based memory cache class.
 */
public final class ResourceLruCache extends SizeLruCache {

    private PresentationLoader listener;

    public ResourceLruCache(long size) {
        super(size);
    }

    @Override
    protected final int getSize(Object item) {
        n0_2 value = (n0_2) item;
        // A null value counts as 1, so every entry uses some capacity.
        return value == null ? 1 : value.c();
    }

    @Override
    protected final void onItemEvicted(Object key, Object value) {
        CacheKey k = (CacheKey) key;
        n0_2 v = (n0_2) value;
        PresentationLoader listener = this.listener;
        // The listener is told only about non-null evicted values; without one, evictions go
        // unreported.
        if(listener != null && v != null) ((y_2) listener).g(v);
    }

    public final void setListener(PresentationLoader adjustedDestination) {
        this.listener = adjustedDestination;
    }

    public final void onTrimMemory(int level) {
        // Background level and above empty the cache. UI-hidden levels below background, or
        // running-critical, halve it: a max of 100 trims to 50.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            clear();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            trimToSize((getMaxSize() / 2));
        }
    }
}
