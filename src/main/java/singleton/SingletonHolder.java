/*
 * Holds the one shared InstanceSupplier that getInstance returns, created when this class loads.
 */
package singleton;

abstract class SingletonHolder {
    static final InstanceSupplier INSTANCE = new InstanceSupplier();
}
