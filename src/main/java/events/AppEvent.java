package events;

/**
 * Sticky bus event posted when the picker's event list could not be downloaded for want of a
 * connection; the Janus settings screen then says there is no internet connection.
 */
public final class AppEvent {
}
