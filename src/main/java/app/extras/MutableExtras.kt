/*
 * Reads and writes values keyed by AccountRecord in inherited entries, seeded with another
 * MapCache's entries, by default DefaultCache.INSTANCE.
 */
package app.extras

class MutableExtras internal constructor(initialExtras: MapCache) : MapCache() {
    constructor() : this(DefaultCache.INSTANCE)

    init {
        entries.putAll(initialExtras.entries)
    }

    operator fun get(key: AccountRecord): Any? = entries[key]

    operator fun set(key: AccountRecord, value: Any?) {
        entries[key] = value
    }
}
