package app.extras

/**
 * Copies the entries of the given extras into this instance's map, so later set calls leave the
 * source untouched.
 */
class MutableExtras internal constructor(initialExtras: AnswerClickListener) : AnswerClickListener() {
    constructor() : this(DialogClickListener.INSTANCE)

    init {
        map.putAll(initialExtras.map)
    }

    operator fun get(key: AccountRecord): Any? = map[key]

    operator fun set(key: AccountRecord, value: Any?) {
        map[key] = value
    }
}
