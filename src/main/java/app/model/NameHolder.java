/*
 * Wraps one name string, fixed by the constructor and read through getName.
 */
package app.model;

public final class NameHolder {

    private String name;

    public final String getName() {
        return this.name;
    }

    public NameHolder(String str) {
        this.name = str;
    }
}
