package app.exhibitor;

/**
 * Event bus message that the exhibitor list should be ordered by booth number.
 */
public final class BoothIndexOrderEvent {

    public BoothIndexOrderEvent() {
    }
}
