package signature;

import java.security.MessageDigest;

import app.imagetype.CacheKey;

/**
 * A {@link CacheKey} implementation that is empty.
 */
public final class EmptySignature implements CacheKey {
  /**
   * The single shared instance, reached through getInstance; the private constructor keeps any
   * other instance from being made.
   */
  private static final EmptySignature INSTANCE = new EmptySignature();

  private EmptySignature() {
    // Private constructor.
  }

  public static EmptySignature getInstance() {
    return INSTANCE;
  }

  /**
   * Adds no bytes, so this key adds nothing to a digest that other keys feed.
   */
  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
