/*
 * Exposes the shared FactoryHolder instance through a static accessor.
 */
package app.holder;

public final class InstanceProvider {
    public static FactoryHolder getInstance() {
        return FactoryHolder.INSTANCE;
    }
}
