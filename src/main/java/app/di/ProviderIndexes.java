/*
 * Holds three shared SwitchingProvider instances without a component, for ids 0, 1 and 2: event
 * bus, image config and HTTP client.
 */
package app.di;

abstract class ProviderIndexes {
    static final SwitchingProvider<Object> PRIMARY_PROVIDER = new SwitchingProvider<>(0);
    static final SwitchingProvider<Object> SECONDARY_PROVIDER = new SwitchingProvider<>(1);
    static final SwitchingProvider<Object> TERTIARY_PROVIDER = new SwitchingProvider<>(2);
}
