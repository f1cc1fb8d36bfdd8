package signature;

import app.util.UiHelpers;

import java.security.MessageDigest;

import app.imagetype.CacheKey;

public final class ObjectKey implements CacheKey {

  private final Object key;

  /**
   * UiHelpers.checkNotNull is called on the argument before it is stored; key is otherwise used unchecked by
   * equals, hashCode and updateDiskCacheKey.
   */
  public ObjectKey(Object object) {
    UiHelpers.checkNotNull(object);
    key = object;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // The digest uses key.toString(), while equals uses key.equals, so two unequal keys with the
    // same text feed the same bytes.
    messageDigest.update(key.toString().getBytes(CacheKey.CHARSET_UTF8));
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{" + "object=" + key + '}';
  }
}
