package app.model;

/**
 * Bus event posted when a sync has failed.
 */
public final class SyncFailedEvent {
}
