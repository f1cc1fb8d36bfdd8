package app.exhibitor;

/**
 * Event bus message that the floor map should be drawn again.
 */
public final class InvalidateEvent {

    public InvalidateEvent() {
    }
}
