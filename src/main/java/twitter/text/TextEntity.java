/*
 * Value object for a span of extracted text: start and end offsets, the matched string and the
 * extractor's entity type. Equality and hashing use all four.
 */
package twitter.text;

import com.twitter.Extractor;
import app.launcher.ActivityLauncher;

public final class TextEntity {

    protected int end;
    protected final Extractor.Entity.Type type;
    protected final String value;
    /**
     * The offsets are not final, so changing them after storing the entity in a hash-based
     * collection changes its hash.
     */
    protected int start;

    public TextEntity(int i, int i1, String s, Extractor.Entity.Type extractorEntityType) {
        start = i;
        end = i1;
        value = s;
        type = extractorEntityType;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TextEntity)) {
            return false;
        }
        TextEntity TextEntity1 = (TextEntity) o;
        Extractor.Entity.Type extractorEntityType = TextEntity1.type;
        // Calls equals on this object's type and value, so a null in either throws
        // NullPointerException.
        return type.equals(extractorEntityType) && start == TextEntity1.start && end == TextEntity1.end && value.equals(TextEntity1.value);
    }

    @Override
    public final String toString() {
        return ActivityLauncher.appendToString(new StringBuilder().append(value).append("(").append(type).append(") [").append(start).append(","), end, "]");
    }

    @Override
    public final int hashCode() {
        int i = type.hashCode();
        // Offsets are summed, so an entity spanning 3 to 7 and one spanning 7 to 3, with the same
        // value and type, hash alike.
        return value.hashCode() + i + start + end;
    }
}
