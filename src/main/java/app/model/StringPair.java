/*
 * Immutable pair of two strings in a fixed order; either may be null, since the constructor checks
 * neither.
 */
package app.model;

public final class StringPair {

    private final String first;
    private final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public final String getSecond() {
        return this.second;
    }

    public final String getFirst() {
        return this.first;
    }
}
