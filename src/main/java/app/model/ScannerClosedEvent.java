package app.model;

/**
 * Bus event posted when the QR scanner screen closes.
 */
public final class ScannerClosedEvent {
}
