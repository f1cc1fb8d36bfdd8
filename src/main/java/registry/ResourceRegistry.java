/*
 * Registry with two modes, chosen in the constructor. In mode 1, entriesByKey maps a three-class
 * MultiClassKey to a list, filled by put and read by getDataPaths, and a spare key is reused
 * through an AtomicReference. In other modes, keyHolder is an ordered list of bucket names and
 * entriesByKey maps each name to TranscoderEntry objects; add fills the buckets, setKeys reorders
 * the names, and getDecoders and getEncoders walk the buckets in that order. Methods that use
 * keyHolder cast it to their mode's type, so calling one from the other mode throws
 * ClassCastException.
 */
package registry;

import androidx.collection.ArrayMap;

import app.imagetype.ResourceDecoder;

import app.imaging.MultiClassKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class ResourceRegistry {
    private final Map entriesByKey;
    private final Serializable keyHolder;

    // Mode 1 caches lists by class key; any other mode keeps named buckets of entries.
    public ResourceRegistry(int i) {
        if (i != 1) {
            this.keyHolder = new ArrayList();
            this.entriesByKey = new HashMap();
            return;
        }
        this.keyHolder = new AtomicReference();
        this.entriesByKey = new ArrayMap();
    }

    /**
     * On first use, appends the bucket name to the end of the order and creates its empty list, so
     * add also works for names setKeys never listed.
     */
    private synchronized List getOrCreateEntries(String str) {
        List list;
        Serializable serializable = this.keyHolder;
        if (!((List) serializable).contains(str)) {
            ((List) serializable).add(str);
        }
        list = (List) this.entriesByKey.get(str);
        if (list == null) {
            list = new ArrayList();
            this.entriesByKey.put(str, list);
        }
        return list;
    }

    public final synchronized void add(ResourceDecoder resourceDecoder, Class cls, Class cls2, String str) {
        getOrCreateEntries(str).add(new TranscoderEntry(cls, cls2, resourceDecoder));
    }

    /**
     * Returns null when nothing was stored for these three classes; the spare key saves one
     * allocation per call.
     */
    public final List getDataPaths(Class cls, Class cls2, Class cls3) {
        MultiClassKey multiClassKey = (MultiClassKey) ((AtomicReference) this.keyHolder).getAndSet(null);
        if (multiClassKey == null) {
            multiClassKey = new MultiClassKey(cls, cls2, cls3);
        } else {
            multiClassKey.setTypes(cls, cls2, cls3);
        }
        List list;
        // Locks the map rather than this registry, matching put; neither mode-1 method takes the
        // object monitor.
        synchronized (this.entriesByKey) {
            list = (List) this.entriesByKey.getOrDefault(multiClassKey, null);
        }
        ((AtomicReference) this.keyHolder).set(multiClassKey);
        return list;
    }

    public final synchronized ArrayList getDecoders(Class cls, Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        Iterator it = ((List) this.keyHolder).iterator();
        while (it.hasNext()) {
            List list = (List) this.entriesByKey.get((String) it.next());
            if (list != null) {
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    TranscoderEntry transcoderEntry = (TranscoderEntry) it2.next();
                    // Buckets are visited in keyHolder order and entries in insertion order, so
                    // decoders from earlier bucket names come first; duplicates are kept.
                    if (transcoderEntry.matches(cls, cls2)) {
                        arrayList.add(transcoderEntry.decoder);
                    }
                }
            }
        }
        return arrayList;
    }

    public final synchronized ArrayList getEncoders(Class cls, Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        Iterator it = ((List) this.keyHolder).iterator();
        while (it.hasNext()) {
            List<TranscoderEntry> list = (List) this.entriesByKey.get((String) it.next());
            if (list != null) {
                for (TranscoderEntry transcoderEntry : list) {
                    // Only distinct resource classes are kept: InputStream-to-Bitmap entries in
                    // two buckets, queried with (InputStream, Object), add Bitmap once.
                    if (transcoderEntry.matches(cls, cls2) && !arrayList.contains(transcoderEntry.resourceClass)) {
                        arrayList.add(transcoderEntry.resourceClass);
                    }
                }
            }
        }
        return arrayList;
    }

    public final void put(Class cls, Class cls2, Class cls3, List list) {
        synchronized (this.entriesByKey) {
            this.entriesByKey.put(new MultiClassKey(cls, cls2, cls3), list);
        }
    }

    public final synchronized void setKeys(ArrayList arrayList) {
        // The given names come first in the given order, then old names not given, in their old
        // order. Old [a, b, c] with given [c, x] becomes [c, x, a, b]; the lookups skip names
        // without a bucket.
        ArrayList arrayList2 = new ArrayList((List) this.keyHolder);
        ((List) this.keyHolder).clear();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((List) this.keyHolder).add((String) it.next());
        }
        it = arrayList2.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            if (!arrayList.contains(str)) {
                ((List) this.keyHolder).add(str);
            }
        }
    }
}
