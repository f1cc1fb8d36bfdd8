package app.model;

/**
 * Bus event telling the open screen that a download failed for lack of a connection.
 */
public final class ConnectionErrorEvent {
}
