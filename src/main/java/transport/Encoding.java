/*
 * A named encoding compared by its name alone. Instances come only from of, which rejects a null
 * name, and equality, hashing and the string form all use that name.
 */
package transport;

public final class Encoding {
    private final String name;

    public static Encoding of(String name) {
        return new Encoding(name);
    }

    private Encoding(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        } else {
            this.name = name;
        }
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Encoding)) {
            return false;
        } else {
            Encoding other = (Encoding)o;
            return this.name.equals(other.name);
        }
    }

    public final int hashCode() {
        // Mixes the name's hash with 1000003, so equal names always give equal hashes, which keeps
        // hashCode consistent with equals.
        return this.name.hashCode() ^ 1000003;
    }

    public final String toString() {
        return new StringBuilder("Encoding{name=\"").append(this.name).append("\"}").toString();
    }

    public final String getName() {
        return this.name;
    }
}
