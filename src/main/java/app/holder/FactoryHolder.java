/*
 * Holds one shared FactoryHolder and one shared InstanceProvider, both created when the class is
 * first initialized.
 */
package app.holder;

public final class FactoryHolder {
    static final FactoryHolder INSTANCE = new FactoryHolder();
    private static final InstanceProvider factory = new InstanceProvider();
    public static InstanceProvider getFactory() {
        return factory;
    }
}
