/*
 * Marks an int as an end position; read it with getValue.
 */
package app.model;

public final class EndPosition extends IntHolder {
    public EndPosition(int i) {
        super(i);
    }
}
