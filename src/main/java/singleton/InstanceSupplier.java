package singleton;

import dagger.internal.Factory;

public final class InstanceSupplier implements Factory {
    public static InstanceSupplier getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        // Each call returns a new SuppliedInstance. Only the supplier itself is shared.
        return new SuppliedInstance();
    }
}
