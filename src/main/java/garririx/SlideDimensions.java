/*
 * A width and height pair with no setters; Lombok generates the getters, field-based equals and
 * hashCode, and toString.
 */
package garririx;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public final class SlideDimensions {
    private int width;
    private int height;

    public SlideDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
