package events;

/**
 * Bus event posted when a typed unlock code matched an event and that event's download was
 * queued.
 */
public final class UnlockEvent {
}
