/*
 * Turns a cache key into the hex form of its message digest and keeps up to 1000 results in an LRU
 * cache. Lookups and inserts lock that cache, but hashing runs outside the lock with a digest
 * borrowed from a thread-safe pool of up to 10. Two threads can therefore compute the same key at
 * once, and both then store it.
 */
package image.cache;

import androidx.core.util.Pools;

import app.imaging.ImageUtils;
import app.imagetype.CacheKey;

import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.pool.FactoryPools;

/**
 * Generates and caches safe keys to use for objects that implement {@link CacheKey}.
 *
 * Message digests are taken from a pool and returned to it after use.
 */
public final class SafeKeyGenerator {

    private final LruCache<CacheKey, String> loadedKeys = new LruCache<>(1000);
    private final Pools.Pool messageDigestPool = FactoryPools.threadSafe(10, new MessageDigestHolderFactory());

    public final String getSafeKey(CacheKey key) {
        String safeKey;
        synchronized (loadedKeys) {
            safeKey = loadedKeys.get(key);
        }

        if (safeKey == null) {
            Pools.Pool pool = messageDigestPool;
            Object obj = pool.acquire();
            app.util.UiHelpers.checkNotNull(obj);
            final MessageDigestHolder messageDigestHolder = (MessageDigestHolder) obj;
            try {
                // The key writes its bytes into the digest, and digest() also resets it, so the
                // holder goes back to the pool ready for reuse.
                key.updateDiskCacheKey(messageDigestHolder.messageDigest);
                byte[] digest = messageDigestHolder.messageDigest.digest();
                safeKey = ImageUtils.bytesToHex(digest);
            } finally {
                // In finally, so the holder is returned even if updateDiskCacheKey throws.
                pool.release(messageDigestHolder);
            }
        }
        synchronized (loadedKeys) {
            // Runs even on a cache hit, which refreshes that entry's recency.
            loadedKeys.put(key, safeKey);
        }
        return safeKey;
    }
}
