package events;

/**
 * Event bus message that the account or the event's config has changed.
 */
public final class AccountConfigEvent {
}
