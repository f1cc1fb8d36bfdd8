/*
 * Base for typed int wrappers; the value is set once, in the constructor.
 */
package app.model;

public abstract class IntHolder {

    private int value;

    public final int getValue() {
        return this.value;
    }

    public IntHolder(int i) {
        this.value = i;
    }
}
