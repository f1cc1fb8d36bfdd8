/*
 * The private constructor keeps INSTANCE the only DefaultCache, so all users share one map.
 */
package app.extras;

public final class DefaultCache extends MapCache {

    public static final DefaultCache INSTANCE = new DefaultCache();

    private DefaultCache() {

    }
}
