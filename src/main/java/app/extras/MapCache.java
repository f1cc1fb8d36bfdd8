/*
 * Holds one insertion-ordered raw map, which getEntries hands out for callers to read and change
 * in place.
 */
package app.extras;

import java.util.LinkedHashMap;

public abstract class MapCache {

    private final LinkedHashMap entries = new LinkedHashMap();

    public final LinkedHashMap getEntries() {
        return entries;
    }
}
