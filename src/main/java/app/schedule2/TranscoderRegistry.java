/*
 * Picks a transcoder for a source and target class from entries registered in order, and falls
 * back to identity when the source already fits the target. A second mode wraps bitmaps as lazy
 * drawables instead. The two modes share one field, so the no-arg constructor pairs with register,
 * getTranscoder and getTranscodeClasses, while the Resources constructor pairs only with
 * transcode; mixing them makes the casts fail. Lookups and registration are synchronized on the
 * instance.
 */
package app.schedule2;

import android.content.res.Resources;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.Options;

public final class TranscoderRegistry implements ResourceTranscoder {
  // Holds the list of entries, or the Resources when this instance is used as a bitmap drawable transcoder.
  private final Object entries;

  public TranscoderRegistry() {
    this.entries = new ArrayList();
  }

  public TranscoderRegistry(Resources resources) {
    this.entries = resources;
  }

  public final synchronized ResourceTranscoder getTranscoder(Class requestedDataClass, Class requestedTranscodeClass) {
    // Example: a Bitmap source with an Object target passes this check and never consults the
    // entries.
    if (requestedTranscodeClass.isAssignableFrom(requestedDataClass)) {
      return IdentityTranscoder.getInstance();
    }

    // The first matching entry in registration order wins.
    for (TranscoderEntry entry : (List<TranscoderEntry>) this.entries) {
      if (entry.matches(requestedDataClass, requestedTranscodeClass)) {
        return entry.transcoder;
      }
    }

    throw new IllegalArgumentException("No transcoder registered to transcode from " + requestedDataClass + " to " + requestedTranscodeClass);
  }

  public final synchronized ArrayList getTranscodeClasses(Class requestedDataClass, Class requestedTranscodeClass) {
    ArrayList<Class> transcodeClasses = new ArrayList<>();

    if (requestedTranscodeClass.isAssignableFrom(requestedDataClass)) {
      transcodeClasses.add(requestedTranscodeClass);
      return transcodeClasses;
    }

    for (TranscoderEntry entry : (List<TranscoderEntry>) this.entries) {
      if (entry.matches(requestedDataClass, requestedTranscodeClass)) {
        // Each match appends the same requested class, so two matching entries give two copies.
        transcodeClasses.add(requestedTranscodeClass);
      }
    }

    return transcodeClasses;
  }

  public final synchronized void register(Class dataClass, Class transcodeClass, ResourceTranscoder transcoder) {
    ((List)this.entries).add(new TranscoderEntry(dataClass, transcodeClass, transcoder));
  }

  @Override
  public final Resource transcode(Resource resource, Options options) {
    Resources resources = (Resources)this.entries;
    return resource == null ? null : LazyBitmapDrawableResource.obtain(resources, resource);
  }
}
