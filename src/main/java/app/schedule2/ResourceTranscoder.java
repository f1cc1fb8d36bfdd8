/*
 * Contract for converting one Glide resource into another, given load options.
 */
package app.schedule2;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

public interface ResourceTranscoder {
  Resource transcode(Resource resource, Options options);
}
