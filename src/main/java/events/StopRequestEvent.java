package events;

/**
 * Event bus message: stop the presentation audio (posted by the presentation screen, handled by its player service).
 */
public final class StopRequestEvent {
}
