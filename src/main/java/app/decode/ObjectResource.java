package app.decode;

import com.bumptech.glide.load.engine.Resource;

/**
 * Wraps a plain object as a resource.
 * @param <T> type of the wrapped object
 */
public abstract class ObjectResource<T> implements Resource<T> {

  protected final T value;

  /**
   * The value is checked before storing, because getResourceClass dereferences it and would fail
   * on null.
   */
  public ObjectResource(T value) {
    app.util.UiHelpers.checkNotNull(value);
    this.value = value;
  }

  @Override
  public final int getSize() {
    // fixed size of one
    return 1;
  }

  @Override
  public final void recycle() {}

  @Override
  public final Class<T> getResourceClass() {
    // Reports the runtime class, which can be a subclass of T.
    return (Class<T>)value.getClass();
  }

  @Override
  public final T get() {
    return value;
  }

}
