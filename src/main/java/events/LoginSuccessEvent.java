package events;

/**
 * Sticky bus event posted when the login service has stored the account of a successful login
 * and queued the event's data download: the event picker then shows its downloading dialog, and
 * the QR scanner opens the event's start screen.
 */
public final class LoginSuccessEvent {
}
