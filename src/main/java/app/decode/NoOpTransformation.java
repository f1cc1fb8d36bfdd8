/*
 * Identity Glide transformation shared through one eagerly created instance. transform hands back
 * the given resource unchanged and the disk cache key receives no bytes.
 */
package app.decode;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

@SuppressWarnings("rawtypes")
public final class NoOpTransformation implements Transformation {

  private static final NoOpTransformation INSTANCE;
  static {
    INSTANCE = new NoOpTransformation();
  }

  private NoOpTransformation() {}

  public static NoOpTransformation getInstance() {
    return INSTANCE;
  }

  @Override
  public final void updateDiskCacheKey(MessageDigest messageDigest) {

  }

  @Override
  public final Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
    return resource;
  }
}
