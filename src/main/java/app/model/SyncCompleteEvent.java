package app.model;

/**
 * Bus event posted when a sync has finished.
 */
public final class SyncCompleteEvent {
}
