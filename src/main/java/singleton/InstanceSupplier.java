package singleton;

import supplier.Supplier;

public final class InstanceSupplier implements Supplier {
    public static InstanceSupplier getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        // Each call returns a new SuppliedInstance. Only the supplier itself is shared.
        return new SuppliedInstance();
    }
}
