/*
 * Transcoder that hands back the resource it receives unchanged, shared through one static
 * instance.
 */
package app.schedule2;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

public final class IdentityTranscoder implements ResourceTranscoder {
  private static final IdentityTranscoder INSTANCE = new IdentityTranscoder();

  public static IdentityTranscoder getInstance() {
    return INSTANCE;
  }

  @Override
  public final Resource transcode(Resource toTranscode, Options options) {
    // The same object is returned and the options are ignored.
    return toTranscode;
  }
}
