package singleton;

import dagger.internal.Factory;

import preferences.SharedPreferenceDataSource;

public final class InstanceSupplier implements Factory {
    public static InstanceSupplier getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        // Each call returns a new SharedPreferenceDataSource. Only the supplier itself is shared.
        return new SharedPreferenceDataSource();
    }
}
