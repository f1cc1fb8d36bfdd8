/*
 * Shared Dagger factory whose get builds a new HardCodedDataSource on every call.
 */
package y2;

import dagger.internal.Factory;

import hardcoded.HardCodedDataSource;

public final class ObjectProvider implements Factory {
  public static ObjectProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

  @Override
  public final Object get() {
    return new HardCodedDataSource();
  }
}
