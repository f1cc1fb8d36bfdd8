package app.model;

/**
 * Bus event for a menu code with no screen of its own.
 */
public final class DefaultEvent {
}
