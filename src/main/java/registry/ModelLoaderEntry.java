/*
 * Pairs a data class with an ImageFileAccepter; handles is true for that class and anything
 * assignable to it, such as subclasses.
 */
package registry;

import app.imagetype.ImageFileAccepter;

final class ModelLoaderEntry {
    final ImageFileAccepter encoder;
    private final Class dataClass;

    ModelLoaderEntry(Class cls, ImageFileAccepter imageFileAccepter) {
        this.dataClass = cls;
        this.encoder = imageFileAccepter;
    }

    final boolean handles(Class cls) {
        return this.dataClass.isAssignableFrom(cls);
    }
}
