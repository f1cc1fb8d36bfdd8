/*
 * Caches LoadPath lookups keyed by three classes, with the map guarded by synchronizing on itself.
 * get reuses one spare MultiClassKey kept in an AtomicReference instead of allocating a key per
 * lookup. put stores the shared EMPTY path in place of null, so get returns null for an unknown
 * key and EMPTY for a known miss, and isEmpty tells the two apart.
 */
package registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import app.imaging.MultiClassKey;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class LoadPathCache {
    private static final LoadPath EMPTY = new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), UnitTranscoder.get(), null)), null);
    private final ArrayMap cache = new ArrayMap();
    private final AtomicReference cachedKey = new AtomicReference();

    public final LoadPath get(Class cls, Class cls2, Class cls3) {
        LoadPath loadPath;
        // getAndSet(null) gives the spare key to one caller at a time; a concurrent caller finds
        // null and builds its own key.
        MultiClassKey multiClassKey = (MultiClassKey) this.cachedKey.getAndSet(null);
        if (multiClassKey == null) {
            multiClassKey = new MultiClassKey();
        }
        multiClassKey.setTypes(cls, cls2, cls3);
        synchronized (this.cache) {
            loadPath = (LoadPath) this.cache.getOrDefault(multiClassKey, null);
        }
        // The key is put back only after the lookup is finished, so the next caller can reuse it.
        this.cachedKey.set(multiClassKey);
        return loadPath;
    }

    public final void put(Class cls, Class cls2, Class cls3, LoadPath loadPath) {
        synchronized (this.cache) {
            ArrayMap arrayMap = this.cache;
            MultiClassKey multiClassKey = new MultiClassKey(cls, cls2, cls3);
            if (loadPath == null) {
                loadPath = EMPTY;
            }
            arrayMap.put(multiClassKey, loadPath);
        }
    }

    public static boolean isEmpty(LoadPath loadPath) {
        return EMPTY.equals(loadPath);
    }
}
