/*
 * Pairs a data class with an ImageEncoder; handles accepts that class or any subclass or
 * implementation of it.
 */
package registry;

import app.imagetype.ImageEncoder;

final class DecoderEntry {
    final ImageEncoder encoder;
    private final Class dataClass;

    DecoderEntry(Class cls, ImageEncoder imageEncoder) {
        this.dataClass = cls;
        this.encoder = imageEncoder;
    }

    final boolean handles(Class cls) {
        return this.dataClass.isAssignableFrom(cls);
    }
}
