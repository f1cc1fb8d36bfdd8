/*
 * Marks an int as a start position; read it with getValue.
 */
package app.model;

public final class StartPosition extends IntHolder {
    public StartPosition(int i) {
        super(i);
    }
}
