/*
 * Binds a decoder to a data class and a resource class; matches requires the queried data class to
 * be a subtype of dataClass and resourceClass to be a subtype of the requested class.
 */
package registry;

import app.imagetype.ResourceDecoder;

final class TranscoderEntry {
    final ResourceDecoder decoder;
    final Class resourceClass;
    private final Class dataClass;

    public TranscoderEntry(Class cls, Class cls2, ResourceDecoder resourceDecoder) {
        this.dataClass = cls;
        this.resourceClass = cls2;
        this.decoder = resourceDecoder;
    }

    public final boolean matches(Class cls, Class cls2) {
        return this.dataClass.isAssignableFrom(cls) && cls2.isAssignableFrom(this.resourceClass);
    }
}
