/*
 * Pairs a source and target class with the transcoder that converts between them.
 */
package app.schedule2;

final class TranscoderEntry {
  private final Class dataClass;
  final ResourceTranscoder transcoder;

  private final Class transcodeClass;

  TranscoderEntry(Class dataClass, Class transcodeClass, ResourceTranscoder transcoder) {
    this.dataClass = dataClass;
    this.transcodeClass = transcodeClass;
    this.transcoder = transcoder;
  }

  public final boolean matches(Class dataClass, Class transcodeClass) {
    // The source may be a subclass of dataClass, and the requested target must be a supertype of
    // transcodeClass.
    return this.dataClass.isAssignableFrom(dataClass) && transcodeClass.isAssignableFrom(this.transcodeClass);
  }
}
