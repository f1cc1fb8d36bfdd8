package y2;

import ed.Supplier;

public final class ObjectProvider implements Supplier {
  /**
   * Always returns the same provider.
   */
  public static ObjectProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

  @Override
  public final Object get() {
    // Returns a new object on every call.
    return new ProvidedObject();
  }
}
