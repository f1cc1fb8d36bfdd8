package app.schedule2;

import com.bumptech.glide.load.engine.Resource;

import m1.Options;

/**
 * Converts one resource into another, using the supplied options.
 */
public interface ResourceTranscoder {
  Resource transcode(Resource resource, Options options);
}
