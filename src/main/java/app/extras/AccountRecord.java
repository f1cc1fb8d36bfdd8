package app.extras;

/**
 * Key of one entry in a MapCache.
 */
public interface AccountRecord {
}
