package messaging;

/**
 * Event bus message the presentation screen subscribes to; it carries nothing.
 */
public final class MessageEvent {
}
