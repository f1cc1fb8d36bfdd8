package auth;

/**
 * Bus event posted when a scanned or typed login starts; the picker screen shows its
 * loading-event dialog until the login ends.
 */
public final class LoginStartedEvent {
}
